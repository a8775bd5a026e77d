/*
 * Turns finger drags on a selected annotation into geometry changes in page space, and works out
 * where a touch landed. The touch methods map a point to a DragMode by testing handle rectangles.
 * The caller then passes that mode with drag deltas to translateAnnotation,
 * translateLineAnnotation, translateStampsAnnotation or scaleStampsAnnotation, which edit the
 * caller's RectF and PointF objects in place. Most rectangle edits go through
 * checkAndTranslateRectFWithRange, which refuses shrinks below a minimum size and clamps dragged
 * edges to a page box of pageWidth / scale by pageHeight / scale. GetCross and isPointInRect form
 * a separate hit test for a point inside a four-cornered shape.
 */
package com.bririzo.ui.proxy;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFWidget;

/**
 * Auxiliary tool class for selected annotations,
 * used to realize the scaling and moving functions of annotation controls
 */
public class CPDFAnnotationDragHelper {

    /**
     * Names the handle a drag started on. The four corners resize box annotations, START_NODE and
     * END_NODE move a line's endpoints, and the four center nodes resize free text along one axis.
     * TAP_RECT means the touch hit no handle, so the whole annotation is moved.
     */
    public enum DragMode {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, START_NODE, END_NODE,
        LEFT_CENTER_NODE, RIGHT_CENTER_NODE, TOP_CENTER_NODE, BOTTOM_CENTER_NODE,
        TAP_RECT,
    }

    /**
     * Passes a page size of 0 by 0, which turns off page clamping in
     * checkAndTranslateRectFWithRange; the minimum-size check still applies.
     */
    public static void translateAnnotation(CPDFAnnotation annotation, RectF rectF, DragMode dragMode, float dx, float dy, float scale) {
        translateAnnotation(annotation, rectF, dragMode, dx, dy, scale, 0, 0);
    }

    /**
     * Edits rectF in place according to the annotation type; unlisted types, a null annotation and
     * an invalid one leave rectF untouched. Outside the INK and STAMP branch, dragMode goes
     * straight into a switch, so a null mode throws NullPointerException there.
     */
    public static void translateAnnotation(CPDFAnnotation annotation, RectF rectF, DragMode dragMode, float dx, float dy, float scale, int pageWidth, int pageHeight) {
        if (annotation != null && annotation.isValid()) {
            switch (annotation.getType()) {
                case TEXT:
                case SQUARE:
                case CIRCLE:
                case REDACT:
                case SOUND:
                case LINK:
                    // Each corner moves only the two edges that meet at it, so the opposite corner
                    // stays put: LEFT_TOP shifts left by dx and top by dy, RIGHT_BOTTOM shifts
                    // right and bottom. Center-node and line modes do nothing for these types.
                    switch (dragMode) {
                        case LEFT_TOP:
                            checkAndTranslateRectFWithRange(rectF, dx, dy, 0, 0, scale, pageWidth, pageHeight, dragMode);
                            break;
                        case RIGHT_TOP:
                            checkAndTranslateRectFWithRange(rectF, 0, dy, dx, 0, scale, pageWidth, pageHeight, dragMode);
                            break;
                        case LEFT_BOTTOM:
                            checkAndTranslateRectFWithRange(rectF, dx, 0, 0, dy, scale, pageWidth, pageHeight, dragMode);
                            break;
                        case RIGHT_BOTTOM:
                            checkAndTranslateRectFWithRange(rectF, 0, 0, dx, dy, scale, pageWidth, pageHeight, dragMode);
                            break;
                        case TAP_RECT:
                            // The same delta on all four edges moves the box without resizing it.
                            checkAndTranslateRectFWithRange(rectF, dx, dy, dx, dy, scale, pageWidth, pageHeight, dragMode);
                    }
                    break;
                case FREETEXT:
                    switch (dragMode) {
                        case RIGHT_CENTER_NODE:
                            // Free text resizes along one axis per handle, with a fixed floor of
                            // 20 units that is not divided by scale and gets no page clamping.
                            // Example: left 100, right 130 and dx -15 give a width of 15, so right
                            // is pinned at 120 instead of 115.
                            float width = rectF.right + dx - rectF.left;
                            int freetextMinWidth = 20;
                            if (width > freetextMinWidth) {
                                rectF.right = rectF.right + dx;
                            } else {
                                rectF.right = rectF.left + freetextMinWidth;
                            }
                            break;
                        case LEFT_CENTER_NODE:
                            float width1 = rectF.right - (rectF.left + dx);
                            int freetextMinWidth1 = 20;
                            if (width1 > freetextMinWidth1) {
                                rectF.left = rectF.left + dx;
                            } else {
                                rectF.left = rectF.right - freetextMinWidth1;
                            }
                            break;
                        case TOP_CENTER_NODE:
                            // The top and bottom handles follow the width logic using dy: with top
                            // 50, bottom 80 and dy 25 the height would be 5, so top stops at 60.
                            float freetextMinHeight = 20;
                            float height = rectF.bottom - (rectF.top + dy);
                            if (height > freetextMinHeight) {
                                rectF.top = rectF.top + dy;
                            } else {
                                rectF.top = rectF.bottom - freetextMinHeight;
                            }
                            break;
                        case BOTTOM_CENTER_NODE:
                            float freetextMinHeight1 = 20;
                            float height1 = rectF.bottom + dy - rectF.top;
                            if (height1 > freetextMinHeight1) {
                                rectF.bottom = rectF.bottom + dy;
                            } else {
                                rectF.bottom = rectF.top + freetextMinHeight1;
                            }
                            break;
                        case TAP_RECT:
                            checkAndTranslateRectFWithRange(rectF, dx, dy, dx, dy, scale, pageWidth, pageHeight, dragMode);
                            break;
                    }
                    break;
                case INK:
                case STAMP:
                    // The height-to-width ratio is taken before the edit. Corner drags ignore dy
                    // and derive the vertical shift from dx, so the shape keeps its proportions.
                    float stampWHRatio = rectF.height() / rectF.width();
                    if (dragMode != null) {
                        switch (dragMode) {
                            case LEFT_TOP:
                                // Example with width 100, height 50 and ratio 0.5: LEFT_TOP with
                                // dx 10 moves left by 10 and top by 5, leaving 90 by 45. For the
                                // right-top and left-bottom corners the vertical edge moves
                                // opposite to dx, so growing the width by 10 also grows the height
                                // by 5.
                                checkAndTranslateRectFWithRange(rectF, dx, dx * stampWHRatio, 0, 0, scale, pageWidth, pageHeight, dragMode);
                                break;
                            case RIGHT_TOP:
                                checkAndTranslateRectFWithRange(rectF, 0, -dx * stampWHRatio, dx, 0, scale, pageWidth, pageHeight, dragMode);
                                break;
                            case LEFT_BOTTOM:
                                checkAndTranslateRectFWithRange(rectF, dx, 0, 0, -dx * stampWHRatio, scale, pageWidth, pageHeight, dragMode);
                                break;
                            case RIGHT_BOTTOM:
                                checkAndTranslateRectFWithRange(rectF, 0, 0, dx, dx * stampWHRatio, scale, pageWidth, pageHeight, dragMode);
                                break;
                            case TAP_RECT:
                                checkAndTranslateRectFWithRange(rectF, dx, dy, dx, dy, scale, pageWidth, pageHeight, dragMode);
                                break;
                        }
                    }
                    break;
                case WIDGET:
                    // Only a CPDFWidget whose widget type is listed below gets corner and move
                    // handling; any other widget type leaves rectF as it is.
                    if (annotation instanceof CPDFWidget) {
                        CPDFWidget widget = (CPDFWidget) annotation;
                        switch (widget.getWidgetType()) {
                            case Widget_PushButton:
                            case Widget_TextField:
                            case Widget_ComboBox:
                            case Widget_ListBox:
                            case Widget_SignatureFields:
                            case Widget_RadioButton:
                            case Widget_CheckBox:
                                switch (dragMode) {
                                    case LEFT_TOP:
                                        checkAndTranslateRectFWithRange(rectF, dx, dy, 0, 0, scale, pageWidth, pageHeight, dragMode);
                                        break;
                                    case RIGHT_TOP:
                                        checkAndTranslateRectFWithRange(rectF, 0, dy, dx, 0, scale, pageWidth, pageHeight, dragMode);
                                        break;
                                    case LEFT_BOTTOM:
                                        checkAndTranslateRectFWithRange(rectF, dx, 0, 0, dy, scale, pageWidth, pageHeight, dragMode);
                                        break;
                                    case RIGHT_BOTTOM:
                                        checkAndTranslateRectFWithRange(rectF, 0, 0, dx, dy, scale, pageWidth, pageHeight, dragMode);
                                        break;
                                    case TAP_RECT:
                                        checkAndTranslateRectFWithRange(rectF, dx, dy, dx, dy, scale, pageWidth, pageHeight, dragMode);
                                        break;
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Moves one endpoint or both, clamps them to the page box from 0 to pageWidth / scale and
     * pageHeight / scale, then rebuilds rectF as the bounding box of the two points. Types other
     * than LINE change nothing.
     */
    public static void translateLineAnnotation(CPDFAnnotation annotation, RectF rectF, PointF startPoint, PointF endPoint, DragMode dragMode, float scale, int pageWidth, int pageHeight, float dx, float dy) {
        if (annotation != null && annotation.isValid()) {
            switch (annotation.getType()) {
                case LINE:
                    switch (dragMode) {
                        case START_NODE:
                            startPoint.offset(dx, dy);
                            if (startPoint.x <= 0) {
                                startPoint.x = 0;
                            }
                            // pageWidth is an int but scale is a float, so this is float division;
                            // with a 600-wide page at scale 2 the limit is 300.
                            if (startPoint.x >= pageWidth / scale) {
                                startPoint.x = pageWidth / scale;
                            }
                            if (startPoint.y <= 0) {
                                startPoint.y = 0;
                            }
                            if (startPoint.y >= pageHeight / scale) {
                                startPoint.y = pageHeight / scale;
                            }
                            break;
                        case END_NODE:
                            endPoint.offset(dx, dy);
                            if (endPoint.x <= 0) {
                                endPoint.x = 0;
                            }
                            if (endPoint.x >= pageWidth / scale) {
                                endPoint.x = pageWidth / scale;
                            }
                            if (endPoint.y <= 0) {
                                endPoint.y = 0;
                            }
                            if (endPoint.y >= pageHeight / scale) {
                                endPoint.y = pageHeight / scale;
                            }
                            break;
                        case TAP_RECT:
                            startPoint.offset(dx, dy);
                            endPoint.offset(dx, dy);
                            // When the whole line moves, any overshoot of one endpoint is also
                            // taken off the other, so the segment keeps its length and direction.
                            // Example with a 300 limit: start 290 and end 250 dragged by 20 become
                            // 310 and 270; start is 10 over, so both shift back to 300 and 260.
                            if (startPoint.x <= 0) {
                                endPoint.offset(-startPoint.x, 0);
                                startPoint.x = 0;
                            }
                            if (startPoint.x >= pageWidth / scale) {
                                endPoint.offset(-(startPoint.x - pageWidth / scale), 0);
                                startPoint.x = pageWidth / scale;
                            }
                            if (startPoint.y <= 0) {
                                endPoint.offset(0, -startPoint.y);
                                startPoint.y = 0;
                            }
                            if (startPoint.y >= pageHeight / scale) {
                                endPoint.offset(0, -(startPoint.y - pageHeight / scale));
                                startPoint.y = pageHeight / scale;
                            }

                            // This second pass corrects the end point and carries each correction
                            // back to the start point in the same way.
                            if (endPoint.x <= 0) {
                                startPoint.offset(-endPoint.x, 0);
                                endPoint.x = 0;
                            }
                            if (endPoint.x >= pageWidth / scale) {
                                startPoint.offset(-(endPoint.x - pageWidth / scale), 0);
                                endPoint.x = pageWidth / scale;
                            }
                            if (endPoint.y <= 0) {
                                startPoint.offset(0, -endPoint.y);
                                endPoint.y = 0;
                            }
                            if (endPoint.y >= pageHeight / scale) {
                                startPoint.offset(0, -(endPoint.y - pageHeight / scale));
                                endPoint.y = pageHeight / scale;
                            }
                            break;
                    }
                    // Starts from a zero-size rect at the start point and unions in the end point,
                    // which gives a bounding box with left ≤ right and top ≤ bottom whichever way
                    // the line runs.
                    rectF.set(startPoint.x, startPoint.y, startPoint.x, startPoint.y);
                    rectF.union(endPoint.x, endPoint.y);
                    break;
            }
        }
    }


    /**
     * Moves the stamp by dx and dy and returns the offset actually applied after clamping. It
     * returns null and changes nothing when the annotation is null or invalid.
     */
    public static RectF translateStampsAnnotation(CPDFAnnotation annotation, RectF rectF, DragMode dragMode, float dx, float dy, float scale, int pageWidth, int pageHeight, PointF[] points) {
        if (annotation != null && annotation.isValid()) {
            return translateStampRectF(rectF, dx, dy, dx, dy, scale, pageWidth, pageHeight, points);
        }
        return null;
    }


    private static RectF translateStampRectF(RectF baseRectF, float left, float top, float right, float bottom, float scale, int pageWidth, int pageHeight, PointF[] quadpoint) {
        // Moves all four edges, then computes one correction per axis that slides the rect back
        // inside the page without resizing it. If both edges on an axis are out, the right or
        // bottom correction is the one kept.
        RectF reactF = new RectF(baseRectF.left + left, baseRectF.top + top, baseRectF.right + right, baseRectF.bottom + bottom);
        float xOffset = 0;
        float yOffset = 0;
        if (reactF.left < 0) {
            xOffset = -reactF.left;
        }
        // Example at scale 1 on a 600-wide page: left 500, right 580 and dx 40 give 540 to 620, so
        // xOffset is -20 and the rect lands at 520 to 600, an applied move of 20.
        if (reactF.right > pageWidth / scale) {
            xOffset = pageWidth / scale - reactF.right;
        }
        if (reactF.top < 0) {
            yOffset = -reactF.top;
        }
        if (reactF.bottom >= pageHeight / scale) {
            yOffset = pageHeight / scale - reactF.bottom;
        }

        reactF.left += xOffset;
        reactF.right += xOffset;
        reactF.top += yOffset;
        reactF.bottom += yOffset;
        baseRectF.set(reactF);
        // The four quad points shift by the same clamped delta as the rect, so they stay in step
        // with it; the array needs at least four non-null points.
        quadpoint[0].x = quadpoint[0].x + left + xOffset;
        quadpoint[0].y = quadpoint[0].y + top + yOffset;
        quadpoint[1].x = quadpoint[1].x + left + xOffset;
        quadpoint[1].y = quadpoint[1].y + top + yOffset;
        quadpoint[2].x = quadpoint[2].x + left + xOffset;
        quadpoint[2].y = quadpoint[2].y + top + yOffset;
        quadpoint[3].x = quadpoint[3].x + left + xOffset;
        quadpoint[3].y = quadpoint[3].y + top + yOffset;
        // The returned RectF is not a rectangle on the page: each field holds the clamped delta
        // for that edge. Left equals right and top equals bottom because the input deltas are the
        // same dx and dy; in the example above its left and right are both 20.
        return new RectF(left + xOffset, top + yOffset, right + xOffset, bottom + yOffset);
    }

    /**
     * Resizes only STAMP annotations, using the same ratio-keeping corner rules as
     * translateAnnotation; TAP_RECT and other modes leave rectF unchanged here.
     */
    public static void scaleStampsAnnotation(CPDFAnnotation annotation, RectF rectF, DragMode dragMode, float dx, float dy, float scale, int pageWidth, int pageHeight) {
        if (annotation != null && annotation.isValid()) {
            if (annotation.getType() != CPDFAnnotation.Type.STAMP) {
                return;
            }
            float stampWHRatio = rectF.height() / rectF.width();
            if (dragMode != null) {
                switch (dragMode) {
                    case LEFT_TOP:
                        checkAndTranslateRectFWithRange(rectF, dx, dx * stampWHRatio, 0, 0, scale, pageWidth, pageHeight, dragMode);
                        break;
                    case RIGHT_TOP:
                        checkAndTranslateRectFWithRange(rectF, 0, -dx * stampWHRatio, dx, 0, scale, pageWidth, pageHeight, dragMode);
                        break;
                    case LEFT_BOTTOM:
                        checkAndTranslateRectFWithRange(rectF, dx, 0, 0, -dx * stampWHRatio, scale, pageWidth, pageHeight, dragMode);
                        break;
                    case RIGHT_BOTTOM:
                        checkAndTranslateRectFWithRange(rectF, 0, 0, dx, dx * stampWHRatio, scale, pageWidth, pageHeight, dragMode);
                        break;
                }
            }
        }
    }

    // Applies the edge offsets unless the rect would shrink below the minimum size,
    // and keeps the dragged edges inside the page when the page size is known.
    private static void checkAndTranslateRectFWithRange(RectF baseRectF, float left, float top, float right, float bottom, float scale, int pageWidth, int pageHeight, DragMode changeType) {
        // The candidate rect is built first and only copied back into baseRectF at the end, so a
        // refused edit leaves the caller's rect exactly as it was.
        RectF reactF = new RectF(baseRectF.left + left, baseRectF.top + top, baseRectF.right + right, baseRectF.bottom + bottom);
        // The minimum is 10 on screen, so in page units it gets smaller as scale grows: at scale 2
        // the floor is 5.
        float stampMinWidth = 10f / scale;
        float stampMinHeight = 10f / scale;
        if (reactF.width() <= stampMinWidth || reactF.height() <= stampMinHeight) {
            // A too-small candidate is refused only when the edit shrinks it, shown by the right
            // delta being below the left one or the bottom delta below the top one. Example:
            // LEFT_TOP with dx 5 gives 0 - 5 < 0, so it is refused, while a growing drag still
            // under the floor goes through. TAP_RECT deltas are equal and never trip this.
            if (right - left < 0 || bottom - top < 0) {
                return;
            }
        }
        // Page clamping runs only when both page sizes are positive. Each edge is clamped only for
        // modes that move that edge, so a corner drag never pushes the fixed opposite edges.
        if (pageWidth > 0 && pageHeight > 0) {
            if (reactF.left <= 0 && (changeType == DragMode.TAP_RECT || changeType == DragMode.LEFT_TOP || changeType == DragMode.LEFT_BOTTOM)) {
                reactF.left = 0;
                if (changeType == DragMode.TAP_RECT) {
                    // For a whole-box move, the edge opposite the clamped one is placed one
                    // original width or height away. The box then stops at the page border at its
                    // full size instead of being squashed.
                    reactF.right = 0 + baseRectF.width();
                }
            }
            if (reactF.top <= 0 && (changeType == DragMode.TAP_RECT || changeType == DragMode.LEFT_TOP || changeType == DragMode.RIGHT_TOP)) {
                reactF.top = 0;
                if (changeType == DragMode.TAP_RECT) {
                    reactF.bottom = 0 + baseRectF.height();
                }
            }
            if (reactF.right >= pageWidth / scale && (changeType == DragMode.TAP_RECT || changeType == DragMode.RIGHT_TOP || changeType == DragMode.RIGHT_BOTTOM)) {
                reactF.right = pageWidth / scale;
                if (changeType == DragMode.TAP_RECT) {
                    reactF.left = pageWidth / scale - baseRectF.width();
                }
            }
            if (reactF.bottom >= pageHeight / scale && (changeType == DragMode.TAP_RECT || changeType == DragMode.LEFT_BOTTOM || changeType == DragMode.RIGHT_BOTTOM)) {
                reactF.bottom = pageHeight / scale;
                if (changeType == DragMode.TAP_RECT) {
                    reactF.top = pageHeight / scale - baseRectF.height();
                }
            }
        }
        baseRectF.set(reactF);
    }

    /**
     * Tests the corner handles in order and returns the first hit, so where handles overlap on a
     * small box the earlier one wins. A touch on no handle, even one outside the annotation,
     * yields TAP_RECT.
     */
    public static DragMode touchOnNode(float x, float y, RectF left, RectF right, RectF left_bottom, RectF right_bottom) {
        if (left.contains(x, y)) {
            //左上角
            return DragMode.LEFT_TOP;
        } else if (right.contains(x, y)) {
            //右上角
            return DragMode.RIGHT_TOP;

        } else if (left_bottom.contains(x, y)) {
            //左下角
            return DragMode.LEFT_BOTTOM;
        } else if (right_bottom.contains(x, y)) {
            //右下角
            return DragMode.RIGHT_BOTTOM;
        } else {
            return DragMode.TAP_RECT;
        }
    }

    /**
     * Uses the same first-hit order for the four free-text edge handles: left, right, top, bottom.
     */
    public static DragMode touchFreetextOnNode(float x, float y, RectF left, RectF right, RectF top, RectF bottom) {
        if (left.contains(x, y)) {
            return DragMode.LEFT_CENTER_NODE;
        } else if (right.contains(x, y)) {
            return DragMode.RIGHT_CENTER_NODE;
        } else if (top.contains(x, y)) {
            return DragMode.TOP_CENTER_NODE;
        } else if (bottom.contains(x, y)) {
            return DragMode.BOTTOM_CENTER_NODE;
        } else {
            return DragMode.TAP_RECT;
        }
    }

    /**
     * The start handle is tested before the end handle, so when the endpoints are close together
     * the start point wins.
     */
    public static DragMode touchLineOnNode(float x, float y, RectF start, RectF end) {
        if (start.contains(x, y)) {
            return DragMode.START_NODE;
        } else if (end.contains(x, y)) {
            return DragMode.END_NODE;
        }
        return DragMode.TAP_RECT;
    }

    /**
     * Z component of the cross product of p1→p2 and p1→p. Positive and negative values put p on
     * opposite sides of the line through p1 and p2, and zero means p lies on it.
     */
    public static float GetCross(PointF p1, PointF p2, PointF p) {
        return (p2.x - p1.x) * (p.y - p1.y) - (p.x - p1.x) * (p2.y - p1.y);
    }

    /**
     * Expects the corners of a convex quad given in order around it. AB and CD run in opposite
     * directions, so a point between them gives crosses of the same sign; the same holds for BC
     * and DA. Points on an edge count as inside because of the ≥ 0.
     */
    public static boolean isPointInRect(PointF A, PointF B, PointF C, PointF D, PointF P) {

        // Example with the unit square A(0,0), B(1,0), C(1,1), D(0,1): P(0.5, 0.5) gives 0.5 for
        // all four crosses, so it is inside. P(2, 0.5) gives -1 for BC and 2 for DA, a negative
        // product, so it is outside.
        if (GetCross(A, B, P) * GetCross(C, D, P) >= 0
                && GetCross(B, C, P) * GetCross(D, A, P) >= 0) {
            return true;
        }
        return false;
    }
}
