package com.pelrolio.communitycomponent.widgets.topic;

import android.text.SpannableStringBuilder;

/**
 * The Editable of CommunitySpEditText, made by CommunityImageEditableFactory; it keeps the
 * layout's change watcher class it was made for.
 */
final class CommunitySpannableBuilder extends SpannableStringBuilder {

    private final Class<?> watcherClass;

    private CommunitySpannableBuilder(Class<?> watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }

    static CommunitySpannableBuilder create(Class<?> watcherClass, CharSequence text) {
        return new CommunitySpannableBuilder(watcherClass, text);
    }
}
