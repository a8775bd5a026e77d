/*
 * Cubic easing curves over elapsed time and duration; each returns start plus a fraction of end,
 * so end is the total change rather than the final value.
 */
package com.luck.picture.lib.ucrop.util;

public final class CubicEasing {
    public static float easeOut(float time, float start, float end, float duration) {
        // For easeOut(5, 0, 100, 10), time becomes -0.5 and its cube is -0.125; adding 1 gives
        // 0.875, so the result is 87.5.
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float duration) {
        return end * (time /= duration) * time * time + start;
    }

    public static float easeInOut(float time, float start, float end, float duration) {
        // Halving duration switches curves at the midpoint; easeInOut(5, 0, 100, 10) gives time 1,
        // takes the second branch and returns 50.
        if ((time /= duration / 2) < 1)
            return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
