package com.pelrolio.library.adapter;

/**
 * The holder of one list row, as made by a ViewHolderCreator for an item type.
 */
public abstract class ViewHolderBase<ItemDataType> {
}
