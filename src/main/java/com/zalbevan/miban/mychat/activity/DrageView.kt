/*
 * A drag handle that moves its grandparent view, not itself, inside its great-grandparent. Touch
 * handling follows a fixed path: down stores the time and screen point and stops any slide; move
 * shifts the grandparent by the change in the screen point; up either calls the tap listener or
 * slides the grandparent to the nearer side edge with DragViewEdgeAnim. Bounds use a fixed 120x180
 * dp size instead of a measured one. snapshot saves the grandparent's position, and layout
 * restores it or places the grandparent near the top right. Placement waits until the
 * great-grandparent has a width.
 */
package com.zalbevan.miban.mychat.activity

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DrageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchRawX = 0f
    private var touchRawY = 0f
    private var touchTime = 0L

    private val TOUCH_TIME_THRESHOLD = 150L

    /**
     * The animation is built lazily because the parent chain only exists once the view is
     * attached; it animates the grandparent.
     */
    private val dragEdgeAnim by lazy { DragViewEdgeAnim(parent.parent as ViewGroup) }
    private val viewEdge = 5f.toPx
    /**
     * This fixed size stands in for the moved view's width and height in every clamp, so it must
     * match the grandparent's real size.
     */
    private var realWidth = 120.toPx
    private var realHeight = 180.toPx

    /**
     * A value of -1 means nothing has been saved, and layout then uses its defaults.
     */
    private var coordinateX = -1f
    private var coordinateY = -1f

    init {
        isClickable = true
    }

    fun layout() {
        parentViewGroup.x = if (coordinateX < 0) parentWidth - realWidth - viewEdge else coordinateX
        // The default vertical spot is 10 dp from the top, and the default horizontal spot is
        // viewEdge from the right side.
        parentViewGroup.y = if (coordinateY < 0) 10.toPx.toFloat() else coordinateY
    }

    fun snapshot() {
        if (parentWidth > 0 && parentHeight > 0) {
            // The saved values are clamped within viewEdge of every side so that layout can reuse
            // them as they are.
            coordinateX = parentViewGroup.x.coerceAtLeast(viewEdge).coerceAtMost(parentWidth - realWidth - viewEdge)
            coordinateY = parentViewGroup.y.coerceAtLeast(viewEdge).coerceAtMost(parentHeight - realHeight - viewEdge)
        }
    }

    /**
     * The great-grandparent is the area the grandparent is dragged within; its size bounds every
     * position.
     */
    fun getRoot(): ViewGroup {
        return this.parent.parent.parent as ViewGroup
    }

    // The view that is actually moved is the grandparent of this view
    private val parentViewGroup: ViewGroup
        get() = this.parent.parent as ViewGroup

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

        // The grandparent is kept between 0 and the root size minus the fixed view size on each
        // axis.
        parentViewGroup.x =
            (parentViewGroup.x + rawX - touchRawX).coerceAtMost((parentWidth - realWidth).toFloat()).coerceAtLeast(0f)
        parentViewGroup.y =
            (parentViewGroup.y + rawY - touchRawY).coerceAtMost((parentHeight - realHeight).toFloat()).coerceAtLeast(0f)

        touchRawX = rawX
        touchRawY = rawY
    }

    private fun actionUp(event: MotionEvent) {
        if (isOnTapEvent()) {
            dealTapEvent(event)
        } else {
            // If the grandparent's left edge is at or past half the root's width, it goes to the
            // right margin; otherwise it goes to the left one.
            val x = if (parentViewGroup.x >= parentWidth / 2) parentWidth - realWidth - viewEdge else viewEdge
            val y = parentViewGroup.y.coerceAtLeast(viewEdge).coerceAtMost(parentHeight - realHeight - viewEdge)
            dragEdgeAnim.play(x, y)
        }
    }

    private var listener: (() -> Unit)? = null

    /**
     * The event is not used; any registered listener runs with no arguments.
     */
    fun dealTapEvent(event: MotionEvent) {
        listener?.let { it() }
    }

    fun setOnTapListener(listener: () -> Unit) {
        this.listener = listener
    }

    protected fun isOnTapView(event: MotionEvent, view: View): Boolean {
        val rect1 = Rect()
        val rect2 = Rect()
        this.getGlobalVisibleRect(rect2)
        view.getGlobalVisibleRect(rect1)
        rect1.offset(-rect2.left, -rect2.top)
        return rect1.contains(event.x.toInt(), event.y.toInt())
    }

    /**
     * Only the time since the press is checked, so a quick drag also counts as a tap.
     */
    private fun isOnTapEvent(): Boolean {
        return System.currentTimeMillis() - touchTime < TOUCH_TIME_THRESHOLD
    }

    private val parentWidth: Int
        get() = this.getRoot().width
    private val parentHeight: Int
        get() = this.getRoot().height

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A root with zero width has not been laid out yet, so placement waits for its first
        // layout with a real width.
        if (parentWidth > 0) {
            layout()
        } else {
            getRoot().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener ignores layouts that still have no width, then removes itself
                    // so it places the view only once, and skips placement if the view has been
                    // detached in the meantime.
                    if (v.width <= 0) return
                    v.removeOnLayoutChangeListener(this)
                    if (isAttachedToWindow) layout()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dragEdgeAnim.stop()
    }
}
