/*
 * Provides a full-size transparent view that turns a touch-down into click tracking and a click
 * action. The caller passes each MotionEvent to handleTouch along with the dispatcher, URL and
 * click settings. The view then computes screen coordinates for itself and the touch, fires the
 * tracking URL and dispatches the action with those bounds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import galbetor.ClickHandler
import galbetor.firstElement
import galbetor.lastElement
import com.moloco.sdk.internal.EventUrlTracker
import com.moloco.sdk.internal.ServiceRegistry
import com.moloco.sdk.internal.services.ActionDispatcher
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.ViewBounds
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * View that tracks user touches and dispatches click actions
 */
@SuppressLint("ViewConstructor")
internal class TouchTrackingView(context: Context) : View(context) {

    /**
     * The view fills its parent and draws nothing visible, so it can lie over ad content and catch
     * touches across it.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        setBackgroundColor(Color.TRANSPARENT)
    }

    suspend fun handleTouch(
        event: MotionEvent,
        actionDispatcher: ActionDispatcher,
        trackingUrl: String?,
        clickAction: String?,
        clickSpec: ClickSpec,
        clickHandler: ClickHandler,
        eventUrlTracker: EventUrlTracker =  ServiceRegistry.getServiceBundle()
    ) {
        // Only ACTION_DOWN counts, so each press yields at most one track and one dispatch.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return
        }

        val location = IntArray(2)
        getLocationOnScreen(location)
        // Touch coordinates are view-relative, so the view's screen offset is added: a view at
        // (100, 200) touched at (10, 20) gives touch (110, 220).
        val viewBounds = ViewBounds(
            adViewX = location.firstElement(),
            adViewY = location.lastElement(),
            adViewHeight = this.height,
            adViewWidth = this.width,
            touchX = (event.x + location.firstElement()).toInt(),
            touchY = (event.y + location.lastElement()).toInt()
        )

        // Tracking is sent before the action is dispatched, and each step is skipped when its
        // string is null.
        trackingUrl?.let {
            eventUrlTracker.track(
                trackingUrl,
                System.currentTimeMillis()
            )
        }

        clickAction?.let {
            actionDispatcher.dispatch(
                action = clickAction,
                viewBounds = viewBounds,
                clickSpec = clickSpec,
                clickHandler = clickHandler
            )
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Reports each touch to an external touch detection utility before normal dispatch.
        DetectTouchUtils.viewOnTouch("com.moloco", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
