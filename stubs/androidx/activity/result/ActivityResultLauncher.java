/*
 * Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2), which the
 * served PictureSelector names in a forResult overload the app does not call; the build's
 * androidx.activity is 1.1.0, which lacks it (1.2 needs lifecycle 2.3 and savedstate 1.1, whose
 * `<id>` value tags Debian's aapt rejects). Only there so that calls to forResult(int) compile.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
