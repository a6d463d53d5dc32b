/*
 * A view that the user can drag around inside its parent view and that slides to the nearest side
 * edge when released. A touch-down records the time and the screen point and stops any running
 * slide. Each move shifts the view by the change in the screen point, kept inside the parent. A
 * release within TOUCH_TIME_THRESHOLD of the press goes to the subclass's dealTapEvent; any later
 * release starts DragEdgeAnim. Subclasses supply realWidth and realHeight, which set every bound.
 * snapshot stores a position that layout reuses the next time the view is attached.
 */
package com.zalbevan.miban.mychat.activity

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class AbstractFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are screen-relative coordinates of the last touch point, so moving the view does not
     * change the reference the drag delta is measured from.
     */
    private var touchRawX = 0f
    private var touchRawY = 0f
    private var touchTime = 0L

    /**
     * A press shorter than this many milliseconds counts as a tap, however far the finger moved.
     */
    private val TOUCH_TIME_THRESHOLD = 150L

    private val dragEdgeAnim by lazy { DragEdgeAnim(this) }
    private val viewEdge = 5f.toPx

    /**
     * A value of -1 means no position has been saved yet, so layout falls back to its default
     * place.
     */
    private var coordinateX = -1f
    private var coordinateY = -1f

    init {
        isClickable = true
    }

    /**
     * With no saved position, the view sits viewEdge from the parent's right side and is centred
     * vertically.
     */
    fun layout() {
        x = if (coordinateX < 0) parentWidth - realWidth - viewEdge else coordinateX
        y = if (coordinateY < 0) (parentHeight - realHeight) / 2f else coordinateY
    }

    open fun snapshot() {
        if (parentWidth > 0 && parentHeight > 0) {
            // The saved position is clamped to the same margins the edge snap uses, so a restored
            // view is never placed off the parent.
            coordinateX = x.coerceAtLeast(viewEdge).coerceAtMost(parentWidth - realWidth - viewEdge)
            coordinateY = y.coerceAtLeast(viewEdge).coerceAtMost(parentHeight - realHeight - viewEdge)
        }
    }

    /**
     * Returning true for every event keeps this view receiving the MOVE and UP events that follow
     * a DOWN; other actions, such as cancel, are consumed with no effect.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> actionDown(event)
                MotionEvent.ACTION_MOVE -> actionMove(event)
                MotionEvent.ACTION_UP -> actionUp(event)
            }
        }
        return true
    }

    private fun actionDown(event: MotionEvent) {
        touchTime = System.currentTimeMillis()
        touchRawX = event.rawX
        touchRawY = event.rawY

        dragEdgeAnim.stop()
    }

    private fun actionMove(event: MotionEvent) {
        val rawX = event.rawX
        val rawY = event.rawY

        // The bound is applied as coerceAtMost first and coerceAtLeast second, so a parent smaller
        // than the view pins it at 0.
        x = (x + rawX - touchRawX).coerceAtMost((parentWidth - realWidth).toFloat()).coerceAtLeast(0f)
        y = (y + rawY - touchRawY).coerceAtMost((parentHeight - realHeight).toFloat()).coerceAtLeast(0f)

        touchRawX = rawX
        touchRawY = rawY
    }

    private fun actionUp(event: MotionEvent) {
        if (isOnTapEvent()) {
            dealTapEvent(event)
        } else {
            // Snap to the nearest horizontal edge, keeping the vertical position inside the parent
            val x = if (x >= parentWidth / 2) parentWidth - realWidth - viewEdge else viewEdge
            val y = y.coerceAtLeast(viewEdge).coerceAtMost(parentHeight - realHeight - viewEdge)
            // For example, with a parent 1080 wide, a view 300 wide and a 15 px margin, an x of
            // 600 is at least 540, so the target is 765; otherwise the target is 15.
            dragEdgeAnim.play(x, y)
        }
    }

    abstract fun dealTapEvent(event: MotionEvent)

    /**
     * The child's global rect is shifted by this view's global top-left corner, which puts it in
     * the same local coordinates as event.x and event.y.
     */
    protected fun isOnTapView(event: MotionEvent, view: View): Boolean {
        val rect1 = Rect()
        val rect2 = Rect()
        this.getGlobalVisibleRect(rect2)
        view.getGlobalVisibleRect(rect1)
        rect1.offset(-rect2.left, -rect2.top)
        return rect1.contains(event.x.toInt(), event.y.toInt())
    }

    private fun isOnTapEvent(): Boolean {
        return System.currentTimeMillis() - touchTime < TOUCH_TIME_THRESHOLD
    }

    private val parentWidth: Int
        get() = (parent as? ViewGroup)?.width ?: 0
    private val parentHeight: Int
        get() = (parent as? ViewGroup)?.height ?: 0

    abstract val realWidth: Int
    abstract val realHeight: Int

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dragEdgeAnim.stop()
    }
}
