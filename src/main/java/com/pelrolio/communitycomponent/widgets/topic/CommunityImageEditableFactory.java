/*
 * Supplies a single Editable.Factory for the whole process. When the hidden
 * DynamicLayout$ChangeWatcher class can be loaded, the factory builds editables through
 * CommunitySpannableBuilder.create with that class. Otherwise it falls back to the platform's
 * default SpannableStringBuilder. getInstance creates the one instance lazily, using
 * double-checked locking on a volatile field. The private constructor performs the class lookup,
 * so sWatcherClass is settled before any newEditable call through the instance.
 */
package com.pelrolio.communitycomponent.widgets.topic;

import android.annotation.SuppressLint;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;

final class CommunityImageEditableFactory extends Editable.Factory {
    // 对象锁
    private static final Object sInstanceLock = new Object();

    // 工厂实例
    @GuardedBy("sInstanceLock")
    private static volatile Editable.Factory sInstance;

    @Nullable
    private static Class<?> sWatcherClass;

    // 构造时通过反射拿到ChangeWatcher
    @SuppressLint("PrivateApi")
    private CommunityImageEditableFactory() {
        try {
            String watcherClassName = "android.text.DynamicLayout$ChangeWatcher";
            sWatcherClass = getClass().getClassLoader().loadClass(watcherClassName);
        } catch (Throwable t) {
            // 反射失败时 sWatcherClass 为空，使用系统默认实现
        }
    }

    // 获取工厂实例 单例双重验证
    public static Editable.Factory getInstance() {
        if (sInstance == null) {
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new CommunityImageEditableFactory();
                }
            }
        }
        return sInstance;
    }

    // 创建Editable
    @Override
    public Editable newEditable(@NonNull CharSequence source) {
        return sWatcherClass != null
                ? CommunitySpannableBuilder.create(sWatcherClass, source)
                // 反射没有拿到 就用系统默认的
                : super.newEditable(source);
    }
}
