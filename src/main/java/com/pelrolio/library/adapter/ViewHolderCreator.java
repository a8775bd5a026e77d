/*
 * Factory contract that builds a view holder for a given item type.
 */
package com.pelrolio.library.adapter;

public interface ViewHolderCreator<ItemDataType> {

    ViewHolderBase<ItemDataType> createViewHolder(int itemType);

}
