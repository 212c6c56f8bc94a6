/*
 * Wraps one existing View so a container can hold this proxy while nearly every public View call
 * is sent to the wrapped view instead, covering drawing, layout, input, focus, accessibility and
 * property access. Every override tests the target field on each call. Methods that return a value
 * fall back to View's own implementation when it is null, while most void methods then do nothing.
 * A few steps go beyond plain forwarding: draw renders the target onto the canvas handed to the
 * proxy, onLayout lays the target out at the proxy's bounds, requestLayout flags both views, and
 * three accessibility hooks run View's version before the target's. Because setters and getters
 * forward in pairs, state written through the proxy is stored on and read back from the target.
 * View methods that are final or not overridden here, such as getWidth, getLeft and getScrollX,
 * still report the proxy's own values.
 */
package com.zalvatia.view.proxy;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Display;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowId;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;

/**
 * Lint checks for newer-API and deprecated calls are turned off for the whole class, since its
 * overrides call View methods from many API levels, among them the deprecated
 * setBackgroundDrawable and requestFitSystemWindows.
 */
@SuppressLint({ "NewApi", "deprecation" })
public class ProxyView extends View {

	// The wrapped view. It is protected and not final, so a subclass may replace it. Every
	// override reads it afresh on each call, so a replacement redirects all later calls. With
	// null, the value-returning methods act as a bare View and most void methods become no-ops.
	protected View target;

	// The proxy takes the target's Context, so the two views share one Context. The argument must
	// not be null, because target.getContext() dereferences it before the field is assigned.
	public ProxyView(View target) {
		// Any override called from inside View's constructor runs before the next line assigns
		// target, so it sees the field as null. The null branches throughout the class keep such
		// calls on View's own behaviour.
		super(target.getContext());
		this.target = target;
	}

	/** The view this proxy stands for. */
	public View getView() {
		return target;
	}

	// Unlike addFocusables and addTouchables, a null target here defers to View's own version
	// rather than doing nothing. With a target, only the target's contribution is added to the
	// list.
	@Override
	public void addChildrenForAccessibility(ArrayList<View> childrenForAccessibility) {
		if (target == null) {
			super.addChildrenForAccessibility(childrenForAccessibility);
		} else {
			target.addChildrenForAccessibility(childrenForAccessibility);
		}
	}

	// With a null target nothing is added, so the proxy itself is never offered as a focus
	// candidate. With a target, the target decides which of itself and its descendants go into the
	// list for the given direction.
	@Override
	public void addFocusables(ArrayList<View> views, int direction) {
		if (target != null) {
			target.addFocusables(views, direction);
		}
	}

	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		if (target != null) {
			target.addFocusables(views, direction, focusableMode);
		}
	}

	@Override
	public void addOnAttachStateChangeListener(
			OnAttachStateChangeListener listener) {
		if (target != null) {
			target.addOnAttachStateChangeListener(listener);
		}
	}

	@Override
	public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
		if (target != null) {
			target.addOnLayoutChangeListener(listener);
		}
	}

	@Override
	public void addTouchables(ArrayList<View> views) {
		if (target != null) {
			target.addTouchables(views);
		}
	}

	// The returned animator belongs to the target. An animation started through the proxy
	// therefore changes the target's alpha, translation, scale and rotation, and the matching
	// getters below report those values.
	@Override
	public ViewPropertyAnimator animate() {
		return target == null ? super.animate() : target.animate();
	}

	@Override
	public void announceForAccessibility(CharSequence text) {
		if (target != null) {
			target.announceForAccessibility(text);
		}
	}

	@Override
	public void bringToFront() {
		if (target != null) {
			target.bringToFront();
		}
	}

	// The drawing cache is built on the target, and getDrawingCache returns the target's bitmap,
	// so the proxy's own cache is not built by these calls.
	@Override
	public void buildDrawingCache() {
		if (target != null) {
			target.buildDrawingCache();
		}
	}

	@Override
	public void buildDrawingCache(boolean autoScale) {
		if (target != null) {
			target.buildDrawingCache(autoScale);
		}
	}

	@Override
	public void buildLayer() {
		if (target != null) {
			target.buildLayer();
		}
	}

	@Override
	public boolean callOnClick() {
		return target == null ? super.callOnClick() : target.callOnClick();
	}

	@Override
	public boolean canResolveLayoutDirection() {
		return target == null ? super.canResolveLayoutDirection() : target
				.canResolveLayoutDirection();
	}

	@Override
	public boolean canResolveTextAlignment() {
		return target == null ? super.canResolveTextAlignment() : target
				.canResolveTextAlignment();
	}

	@Override
	public boolean canResolveTextDirection() {
		return target == null ? super.canResolveTextDirection() : target
				.canResolveTextDirection();
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return target == null ? super.canScrollHorizontally(direction) : target
				.canScrollHorizontally(direction);
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return target == null ? super.canScrollVertically(direction) : target
				.canScrollVertically(direction);
	}

	@Override
	public void cancelLongPress() {
		if (target != null) {
			target.cancelLongPress();
		}
	}

	// Whether another view may act as an input connection proxy for this one is answered by the
	// target, in line with onCreateInputConnection, which also forwards.
	@Override
	public boolean checkInputConnectionProxy(View view) {
		return target == null ? super.checkInputConnectionProxy(view) : target
				.checkInputConnectionProxy(view);
	}

	@Override
	public void clearAnimation() {
		if (target != null) {
			target.clearAnimation();
		}
	}

	@Override
	public void clearFocus() {
		if (target != null) {
			target.clearFocus();
		}
	}

	// Scrolling views use computeScroll during drawing to advance a scroll animation. Forwarding
	// it lets the target step its own scroller. With a null target the call does nothing, as
	// View's own version does.
	@Override
	public void computeScroll() {
		if (target != null) {
			target.computeScroll();
		}
	}

	@Override
	public AccessibilityNodeInfo createAccessibilityNodeInfo() {
		return target == null ? super.createAccessibilityNodeInfo() : target
				.createAccessibilityNodeInfo();
	}

	@Override
	public void createContextMenu(ContextMenu menu) {
		if (target != null) {
			target.createContextMenu(menu);
		}
	}

	@Override
	public void destroyDrawingCache() {
		if (target != null) {
			target.destroyDrawingCache();
		}
	}

	// Insets pass through the target alone. The value the target returns, possibly consumed, is
	// what the proxy hands back to its caller.
	@Override
	public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
		return target == null ? super.dispatchApplyWindowInsets(insets) : target
				.dispatchApplyWindowInsets(insets);
	}

	@Override
	public void dispatchConfigurationChanged(Configuration newConfig) {
		if (target != null) {
			target.dispatchConfigurationChanged(newConfig);
		}
	}

	@Override
	public void dispatchDisplayHint(int hint) {
		if (target != null) {
			target.dispatchDisplayHint(hint);
		}
	}

	@Override
	public boolean dispatchDragEvent(DragEvent event) {
		return target == null ? super.dispatchDragEvent(event) : target
				.dispatchDragEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return target == null ? super.dispatchGenericMotionEvent(event) : target
				.dispatchGenericMotionEvent(event);
	}

	// Key events routed to the proxy are handed whole to the target, whose key listener (set
	// through setOnKeyListener, which forwards) sees them. The boolean tells the caller whether
	// the target consumed the event.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return target == null ? super.dispatchKeyEvent(event) : target
				.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		return target == null ? super.dispatchKeyEventPreIme(event) : target
				.dispatchKeyEventPreIme(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return target == null ? super.dispatchKeyShortcutEvent(event) : target
				.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return target == null ? super.dispatchPopulateAccessibilityEvent(event)
				: target.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public void dispatchSystemUiVisibilityChanged(int visibility) {
		if (target != null) {
			target.dispatchSystemUiVisibilityChanged(visibility);
		}
	}

	// The event is passed on without any offset, so coordinates the parent computed relative to
	// the proxy are read by the target as its own. This lines up because onLayout gives the target
	// the same frame as the proxy. Touch and click listeners, which the setters install on the
	// target, run there.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return target == null ? super.dispatchTouchEvent(event) : target
				.dispatchTouchEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return target == null ? super.dispatchTrackballEvent(event) : target
				.dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		return target == null ? super.dispatchUnhandledMove(focused, direction)
				: target.dispatchUnhandledMove(focused, direction);
	}

	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {
		if (target != null) {
			target.dispatchWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void dispatchWindowSystemUiVisiblityChanged(int visible) {
		if (target != null) {
			target.dispatchWindowSystemUiVisiblityChanged(visible);
		}
	}

	@Override
	public void dispatchWindowVisibilityChanged(int visibility) {
		if (target != null) {
			target.dispatchWindowVisibilityChanged(visibility);
		}
	}

	// The canvas arrives already set up by the parent for the proxy's position. The target draws
	// its background, content and children into it, and the proxy's own View drawing steps are
	// skipped entirely while a target is set.
	@Override
	public void draw(Canvas canvas) {
		if (target == null) {
			super.draw(canvas);
		} else {
			target.draw(canvas);
		}
	}

	// With a target set, the result is whichever of the target or its descendants holds focus, or
	// null. The proxy itself is never returned in that case.
	@Override
	public View findFocus() {
		return target == null ? super.findFocus() : target.findFocus();
	}

	@Override
	public void findViewsWithText(ArrayList<View> outViews, CharSequence searchedText,
			int flags) {
		if (target != null) {
			target.findViewsWithText(outViews, searchedText, flags);
		}
	}

	@Override
	public View focusSearch(int direction) {
		return target == null ? super.focusSearch(direction) : target
				.focusSearch(direction);
	}

	// Only the target is flagged for a fresh layout; the proxy's own flag is left as it was.
	// requestLayout, by contrast, flags both.
	@Override
	public void forceLayout() {
		if (target != null) {
			target.forceLayout();
		}
	}

	@Override
	public int getAccessibilityLiveRegion() {
		return target == null ? super.getAccessibilityLiveRegion() : target
				.getAccessibilityLiveRegion();
	}

	@Override
	public AccessibilityNodeProvider getAccessibilityNodeProvider() {
		return target == null ? super.getAccessibilityNodeProvider() : target
				.getAccessibilityNodeProvider();
	}

	// These property getters report the target's values, and the matching setters forward too.
	// After setAlpha(0.5f) on the proxy, getAlpha returns 0.5 read from the target, while the
	// proxy's own stored alpha is not changed by that call.
	@Override
	public float getAlpha() {
		return target == null ? super.getAlpha() : target.getAlpha();
	}

	@Override
	public Animation getAnimation() {
		return target == null ? super.getAnimation() : target.getAnimation();
	}

	@Override
	public IBinder getApplicationWindowToken() {
		return target == null ? super.getApplicationWindowToken() : target
				.getApplicationWindowToken();
	}

	@Override
	public Drawable getBackground() {
		return target == null ? super.getBackground() : target.getBackground();
	}

	@Override
	public int getBaseline() {
		return target == null ? super.getBaseline() : target.getBaseline();
	}

	@Override
	public float getCameraDistance() {
		return target == null ? super.getCameraDistance() : target
				.getCameraDistance();
	}

	@Override
	public Rect getClipBounds() {
		return target == null ? super.getClipBounds() : target.getClipBounds();
	}

	@Override
	public CharSequence getContentDescription() {
		return target == null ? super.getContentDescription() : target
				.getContentDescription();
	}

	@Override
	public Display getDisplay() {
		return target == null ? super.getDisplay() : target.getDisplay();
	}

	@Override
	public Bitmap getDrawingCache() {
		return target == null ? super.getDrawingCache() : target.getDrawingCache();
	}

	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		return target == null ? super.getDrawingCache(autoScale) : target
				.getDrawingCache(autoScale);
	}

	@Override
	public int getDrawingCacheBackgroundColor() {
		return target == null ? super.getDrawingCacheBackgroundColor() : target
				.getDrawingCacheBackgroundColor();
	}

	@Override
	public int getDrawingCacheQuality() {
		return target == null ? super.getDrawingCacheQuality() : target
				.getDrawingCacheQuality();
	}

	// With a null target the out-parameter is left untouched rather than filled from the proxy, so
	// the caller sees whatever the Rect held before. The other void getters here that fill a Rect
	// or int array behave the same way.
	@Override
	public void getDrawingRect(Rect outRect) {
		if (target != null) {
			target.getDrawingRect(outRect);
		}
	}

	@Override
	public long getDrawingTime() {
		return target == null ? super.getDrawingTime() : target.getDrawingTime();
	}

	@Override
	public boolean getFilterTouchesWhenObscured() {
		return target == null ? super.getFilterTouchesWhenObscured() : target
				.getFilterTouchesWhenObscured();
	}

	@Override
	public boolean getFitsSystemWindows() {
		return target == null ? super.getFitsSystemWindows() : target
				.getFitsSystemWindows();
	}

	@Override
	public ArrayList<View> getFocusables(int direction) {
		return target == null ? super.getFocusables(direction) : target
				.getFocusables(direction);
	}

	@Override
	public void getFocusedRect(Rect r) {
		if (target != null) {
			target.getFocusedRect(r);
		}
	}

	@Override
	public boolean getGlobalVisibleRect(Rect r, Point offset) {
		return target == null ? super.getGlobalVisibleRect(r, offset) : target
				.getGlobalVisibleRect(r, offset);
	}

	@Override
	public Handler getHandler() {
		return target == null ? super.getHandler() : target.getHandler();
	}

	@Override
	public void getHitRect(Rect outRect) {
		if (target != null) {
			target.getHitRect(outRect);
		}
	}

	@Override
	public int getHorizontalFadingEdgeLength() {
		return target == null ? super.getHorizontalFadingEdgeLength() : target
				.getHorizontalFadingEdgeLength();
	}

	// The id is read from the target, and setId writes to the target. After setId(7) on the proxy,
	// getId on both the proxy and the target reports 7.
	@Override
	public int getId() {
		return target == null ? super.getId() : target.getId();
	}

	@Override
	public int getImportantForAccessibility() {
		return target == null ? super.getImportantForAccessibility() : target
				.getImportantForAccessibility();
	}

	@Override
	public boolean getKeepScreenOn() {
		return target == null ? super.getKeepScreenOn() : target.getKeepScreenOn();
	}

	@Override
	public KeyEvent.DispatcherState getKeyDispatcherState() {
		return target == null ? super.getKeyDispatcherState() : target
				.getKeyDispatcherState();
	}

	@Override
	public int getLabelFor() {
		return target == null ? super.getLabelFor() : target.getLabelFor();
	}

	@Override
	public int getLayerType() {
		return target == null ? super.getLayerType() : target.getLayerType();
	}

	@Override
	public int getLayoutDirection() {
		return target == null ? super.getLayoutDirection() : target
				.getLayoutDirection();
	}

	// Layout parameters are read from the target, and setLayoutParams also stores into the target.
	// A container that asks the proxy for its parameters gets the target's.
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		return target == null ? super.getLayoutParams() : target.getLayoutParams();
	}

	// Reports the target's position. Right after onLayout the two frames are equal, but offsets
	// applied to the target alone, as offsetLeftAndRight does, make this differ from where the
	// proxy sits.
	@Override
	public void getLocationInWindow(int[] outLocation) {
		if (target != null) {
			target.getLocationInWindow(outLocation);
		}
	}

	@Override
	public void getLocationOnScreen(int[] outLocation) {
		if (target != null) {
			target.getLocationOnScreen(outLocation);
		}
	}

	// The matrix comes from the target, so it reflects the pivot, rotation, scale and translation
	// that the forwarding setters wrote there.
	@Override
	public Matrix getMatrix() {
		return target == null ? super.getMatrix() : target.getMatrix();
	}

	@Override
	public int getMinimumHeight() {
		return target == null ? super.getMinimumHeight() : target.getMinimumHeight();
	}

	@Override
	public int getMinimumWidth() {
		return target == null ? super.getMinimumWidth() : target.getMinimumWidth();
	}

	@Override
	public int getNextFocusDownId() {
		return target == null ? super.getNextFocusDownId() : target
				.getNextFocusDownId();
	}

	@Override
	public int getNextFocusForwardId() {
		return target == null ? super.getNextFocusForwardId() : target
				.getNextFocusForwardId();
	}

	@Override
	public int getNextFocusLeftId() {
		return target == null ? super.getNextFocusLeftId() : target
				.getNextFocusLeftId();
	}

	@Override
	public int getNextFocusRightId() {
		return target == null ? super.getNextFocusRightId() : target
				.getNextFocusRightId();
	}

	@Override
	public int getNextFocusUpId() {
		return target == null ? super.getNextFocusUpId() : target.getNextFocusUpId();
	}

	@Override
	public OnFocusChangeListener getOnFocusChangeListener() {
		return target == null ? super.getOnFocusChangeListener() : target
				.getOnFocusChangeListener();
	}

	@Override
	public int getOverScrollMode() {
		return target == null ? super.getOverScrollMode() : target
				.getOverScrollMode();
	}

	@Override
	public ViewOverlay getOverlay() {
		return target == null ? super.getOverlay() : target.getOverlay();
	}

	@Override
	public int getPaddingBottom() {
		return target == null ? super.getPaddingBottom() : target.getPaddingBottom();
	}

	@Override
	public int getPaddingEnd() {
		return target == null ? super.getPaddingEnd() : target.getPaddingEnd();
	}

	@Override
	public int getPaddingLeft() {
		return target == null ? super.getPaddingLeft() : target.getPaddingLeft();
	}

	@Override
	public int getPaddingRight() {
		return target == null ? super.getPaddingRight() : target.getPaddingRight();
	}

	@Override
	public int getPaddingStart() {
		return target == null ? super.getPaddingStart() : target.getPaddingStart();
	}

	@Override
	public int getPaddingTop() {
		return target == null ? super.getPaddingTop() : target.getPaddingTop();
	}

	@Override
	public ViewParent getParentForAccessibility() {
		return target == null ? super.getParentForAccessibility() : target
				.getParentForAccessibility();
	}

	@Override
	public float getPivotX() {
		return target == null ? super.getPivotX() : target.getPivotX();
	}

	@Override
	public float getPivotY() {
		return target == null ? super.getPivotY() : target.getPivotY();
	}

	// Resources come from the target. The constructor took the target's Context, so both views
	// resolve against the same Context.
	@Override
	public Resources getResources() {
		return target == null ? super.getResources() : target.getResources();
	}

	// The root is found by walking the target's parents. That chain need not be the proxy's own
	// tree if the target is attached elsewhere, and an unattached target is its own root.
	@Override
	public View getRootView() {
		return target == null ? super.getRootView() : target.getRootView();
	}

	@Override
	public float getRotation() {
		return target == null ? super.getRotation() : target.getRotation();
	}

	@Override
	public float getRotationX() {
		return target == null ? super.getRotationX() : target.getRotationX();
	}

	@Override
	public float getRotationY() {
		return target == null ? super.getRotationY() : target.getRotationY();
	}

	@Override
	public float getScaleX() {
		return target == null ? super.getScaleX() : target.getScaleX();
	}

	@Override
	public float getScaleY() {
		return target == null ? super.getScaleY() : target.getScaleY();
	}

	@Override
	public int getScrollBarDefaultDelayBeforeFade() {
		return target == null ? super.getScrollBarDefaultDelayBeforeFade() : target
				.getScrollBarDefaultDelayBeforeFade();
	}

	@Override
	public int getScrollBarFadeDuration() {
		return target == null ? super.getScrollBarFadeDuration() : target
				.getScrollBarFadeDuration();
	}

	@Override
	public int getScrollBarSize() {
		return target == null ? super.getScrollBarSize() : target.getScrollBarSize();
	}

	@Override
	public int getScrollBarStyle() {
		return target == null ? super.getScrollBarStyle() : target.getScrollBarStyle();
	}

	@Override
	public int getSolidColor() {
		return target == null ? super.getSolidColor() : target.getSolidColor();
	}

	@Override
	public int getSystemUiVisibility() {
		return target == null ? super.getSystemUiVisibility() : target
				.getSystemUiVisibility();
	}

	// Tags, both the single one and keyed ones, are read from the target; both setTag overloads
	// store there too.
	@Override
	public Object getTag() {
		return target == null ? super.getTag() : target.getTag();
	}

	@Override
	public Object getTag(int key) {
		return target == null ? super.getTag(key) : target.getTag(key);
	}

	// Returns the same field as getView.
	public View getTarget() {
		return target;
	}

	@Override
	public int getTextAlignment() {
		return target == null ? super.getTextAlignment() : target.getTextAlignment();
	}

	@Override
	public int getTextDirection() {
		return target == null ? super.getTextDirection() : target.getTextDirection();
	}

	@Override
	public TouchDelegate getTouchDelegate() {
		return target == null ? super.getTouchDelegate() : target.getTouchDelegate();
	}

	@Override
	public ArrayList<View> getTouchables() {
		return target == null ? super.getTouchables() : target.getTouchables();
	}

	@Override
	public float getTranslationX() {
		return target == null ? super.getTranslationX() : target.getTranslationX();
	}

	@Override
	public float getTranslationY() {
		return target == null ? super.getTranslationY() : target.getTranslationY();
	}

	@Override
	public int getVerticalFadingEdgeLength() {
		return target == null ? super.getVerticalFadingEdgeLength() : target
				.getVerticalFadingEdgeLength();
	}

	@Override
	public int getVerticalScrollbarPosition() {
		return target == null ? super.getVerticalScrollbarPosition() : target
				.getVerticalScrollbarPosition();
	}

	@Override
	public int getVerticalScrollbarWidth() {
		return target == null ? super.getVerticalScrollbarWidth() : target
				.getVerticalScrollbarWidth();
	}

	@Override
	public ViewTreeObserver getViewTreeObserver() {
		return target == null ? super.getViewTreeObserver() : target
				.getViewTreeObserver();
	}

	// Visibility is read from the target, and setVisibility writes to the target. The proxy's own
	// visibility flag is therefore not changed by calls made through this class.
	@Override
	public int getVisibility() {
		return target == null ? super.getVisibility() : target.getVisibility();
	}

	@Override
	public WindowId getWindowId() {
		return target == null ? super.getWindowId() : target.getWindowId();
	}

	@Override
	public int getWindowSystemUiVisibility() {
		return target == null ? super.getWindowSystemUiVisibility() : target
				.getWindowSystemUiVisibility();
	}

	@Override
	public IBinder getWindowToken() {
		return target == null ? super.getWindowToken() : target.getWindowToken();
	}

	@Override
	public int getWindowVisibility() {
		return target == null ? super.getWindowVisibility() : target
				.getWindowVisibility();
	}

	@Override
	public void getWindowVisibleDisplayFrame(Rect outRect) {
		if (target != null) {
			target.getWindowVisibleDisplayFrame(outRect);
		}
	}

	@Override
	public float getX() {
		return target == null ? super.getX() : target.getX();
	}

	@Override
	public float getY() {
		return target == null ? super.getY() : target.getY();
	}

	@Override
	public boolean hasFocus() {
		return target == null ? super.hasFocus() : target.hasFocus();
	}

	@Override
	public boolean hasFocusable() {
		return target == null ? super.hasFocusable() : target.hasFocusable();
	}

	@Override
	public boolean hasOnClickListeners() {
		return target == null ? super.hasOnClickListeners() : target
				.hasOnClickListeners();
	}

	@Override
	public boolean hasOverlappingRendering() {
		return target == null ? super.hasOverlappingRendering() : target
				.hasOverlappingRendering();
	}

	@Override
	public boolean hasTransientState() {
		return target == null ? super.hasTransientState() : target
				.hasTransientState();
	}

	@Override
	public boolean hasWindowFocus() {
		return target == null ? super.hasWindowFocus() : target.hasWindowFocus();
	}

	// Marks only the target dirty; the proxy's own invalidation is not run here. requestLayout, by
	// contrast, runs on both views.
	@Override
	public void invalidate() {
		if (target != null) {
			target.invalidate();
		}
	}

	@Override
	public void invalidate(int l, int t, int r, int b) {
		if (target != null) {
			target.invalidate(l, t, r, b);
		}
	}

	@Override
	public void invalidate(Rect dirty) {
		if (target != null) {
			target.invalidate(dirty);
		}
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		if (target != null) {
			target.invalidateDrawable(drawable);
		}
	}

	@Override
	public boolean isActivated() {
		return target == null ? super.isActivated() : target.isActivated();
	}

	@Override
	public boolean isAttachedToWindow() {
		return target == null ? super.isAttachedToWindow() : target
				.isAttachedToWindow();
	}

	@Override
	public boolean isClickable() {
		return target == null ? super.isClickable() : target.isClickable();
	}

	@Override
	public boolean isDirty() {
		return target == null ? super.isDirty() : target.isDirty();
	}

	@Override
	public boolean isDrawingCacheEnabled() {
		return target == null ? super.isDrawingCacheEnabled() : target
				.isDrawingCacheEnabled();
	}

	@Override
	public boolean isDuplicateParentStateEnabled() {
		return target == null ? super.isDuplicateParentStateEnabled() : target
				.isDuplicateParentStateEnabled();
	}

	@Override
	public boolean isEnabled() {
		return target == null ? super.isEnabled() : target.isEnabled();
	}

	@Override
	public boolean isFocused() {
		return target == null ? super.isFocused() : target.isFocused();
	}

	@Override
	public boolean isHapticFeedbackEnabled() {
		return target == null ? super.isHapticFeedbackEnabled() : target
				.isHapticFeedbackEnabled();
	}

	@Override
	public boolean isHardwareAccelerated() {
		return target == null ? super.isHardwareAccelerated() : target
				.isHardwareAccelerated();
	}

	@Override
	public boolean isHorizontalFadingEdgeEnabled() {
		return target == null ? super.isHorizontalFadingEdgeEnabled() : target
				.isHorizontalFadingEdgeEnabled();
	}

	@Override
	public boolean isHorizontalScrollBarEnabled() {
		return target == null ? super.isHorizontalScrollBarEnabled() : target
				.isHorizontalScrollBarEnabled();
	}

	@Override
	public boolean isHovered() {
		return target == null ? super.isHovered() : target.isHovered();
	}

	@Override
	public boolean isInEditMode() {
		return target == null ? super.isInEditMode() : target.isInEditMode();
	}

	@Override
	public boolean isInLayout() {
		return target == null ? super.isInLayout() : target.isInLayout();
	}

	@Override
	public boolean isInTouchMode() {
		return target == null ? super.isInTouchMode() : target.isInTouchMode();
	}

	@Override
	public boolean isLaidOut() {
		return target == null ? super.isLaidOut() : target.isLaidOut();
	}

	@Override
	public boolean isLayoutDirectionResolved() {
		return target == null ? super.isLayoutDirectionResolved() : target
				.isLayoutDirectionResolved();
	}

	@Override
	public boolean isLayoutRequested() {
		return target == null ? super.isLayoutRequested() : target
				.isLayoutRequested();
	}

	@Override
	public boolean isLongClickable() {
		return target == null ? super.isLongClickable() : target.isLongClickable();
	}

	@Override
	public boolean isOpaque() {
		return target == null ? super.isOpaque() : target.isOpaque();
	}

	@Override
	public boolean isPaddingRelative() {
		return target == null ? super.isPaddingRelative() : target
				.isPaddingRelative();
	}

	@Override
	public boolean isPressed() {
		return target == null ? super.isPressed() : target.isPressed();
	}

	@Override
	public boolean isSaveEnabled() {
		return target == null ? super.isSaveEnabled() : target.isSaveEnabled();
	}

	@Override
	public boolean isSaveFromParentEnabled() {
		return target == null ? super.isSaveFromParentEnabled() : target
				.isSaveFromParentEnabled();
	}

	@Override
	public boolean isScrollContainer() {
		return target == null ? super.isScrollContainer() : target
				.isScrollContainer();
	}

	@Override
	public boolean isScrollbarFadingEnabled() {
		return target == null ? super.isScrollbarFadingEnabled() : target
				.isScrollbarFadingEnabled();
	}

	@Override
	public boolean isSelected() {
		return target == null ? super.isSelected() : target.isSelected();
	}

	@Override
	public boolean isShown() {
		return target == null ? super.isShown() : target.isShown();
	}

	@Override
	public boolean isSoundEffectsEnabled() {
		return target == null ? super.isSoundEffectsEnabled() : target
				.isSoundEffectsEnabled();
	}

	@Override
	public boolean isTextAlignmentResolved() {
		return target == null ? super.isTextAlignmentResolved() : target
				.isTextAlignmentResolved();
	}

	@Override
	public boolean isTextDirectionResolved() {
		return target == null ? super.isTextDirectionResolved() : target
				.isTextDirectionResolved();
	}

	@Override
	public boolean isVerticalFadingEdgeEnabled() {
		return target == null ? super.isVerticalFadingEdgeEnabled() : target
				.isVerticalFadingEdgeEnabled();
	}

	@Override
	public boolean isVerticalScrollBarEnabled() {
		return target == null ? super.isVerticalScrollBarEnabled() : target
				.isVerticalScrollBarEnabled();
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		if (target != null) {
			target.jumpDrawablesToCurrentState();
		}
	}

	// Only the target's frame moves. For a proxy at left 10, offsetLeftAndRight(5) leaves the
	// proxy at 10 and moves the target to 15. The next onLayout puts the target back at the
	// proxy's 10.
	@Override
	public void offsetLeftAndRight(int offset) {
		if (target != null) {
			target.offsetLeftAndRight(offset);
		}
	}

	@Override
	public void offsetTopAndBottom(int offset) {
		if (target != null) {
			target.offsetTopAndBottom(offset);
		}
	}

	// The target alone applies the insets, and its result is returned unchanged; a null target
	// falls back to View's handling for the proxy.
	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		return target == null ? super.onApplyWindowInsets(insets) : target
				.onApplyWindowInsets(insets);
	}

	@Override
	public void onCancelPendingInputEvents() {
		if (target != null) {
			target.onCancelPendingInputEvents();
		}
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return target == null ? super.onCheckIsTextEditor() : target
				.onCheckIsTextEditor();
	}

	// Text input is wired to the target: it fills the EditorInfo and supplies the connection.
	// onCheckIsTextEditor also asks the target.
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return target == null ? super.onCreateInputConnection(outAttrs) : target
				.onCreateInputConnection(outAttrs);
	}

	@Override
	public boolean onDragEvent(DragEvent event) {
		return target == null ? super.onDragEvent(event) : target.onDragEvent(event);
	}

	// Whether a touch is dropped because the window is obscured is decided by the target's filter
	// setting, which setFilterTouchesWhenObscured also writes.
	@Override
	public boolean onFilterTouchEventForSecurity(MotionEvent event) {
		return target == null ? super.onFilterTouchEventForSecurity(event) : target
				.onFilterTouchEventForSecurity(event);
	}

	@Override
	public void onFinishTemporaryDetach() {
		if (target != null) {
			target.onFinishTemporaryDetach();
		}
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return target == null ? super.onGenericMotionEvent(event) : target
				.onGenericMotionEvent(event);
	}

	@Override
	public void onHoverChanged(boolean hovered) {
		if (target != null) {
			target.onHoverChanged(hovered);
		}
	}

	@Override
	public boolean onHoverEvent(MotionEvent event) {
		return target == null ? super.onHoverEvent(event) : target.onHoverEvent(event);
	}

	// View's version always runs first, even with a target, writing the proxy's own details into
	// the event. The target then writes the same kinds of fields, so wherever both set a value the
	// target's wins.
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		if (target != null) {
			target.onInitializeAccessibilityEvent(event);
		}
	}

	// Same order as the event case: the proxy's own node details are filled first, then the target
	// overwrites whatever fields it also sets.
	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		if (target != null) {
			target.onInitializeAccessibilityNodeInfo(info);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return target == null ? super.onKeyDown(keyCode, event) : target.onKeyDown(
				keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return target == null ? super.onKeyLongPress(keyCode, event) : target
				.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return target == null ? super.onKeyMultiple(keyCode, repeatCount, event)
				: target.onKeyMultiple(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		return target == null ? super.onKeyPreIme(keyCode, event) : target.onKeyPreIme(
				keyCode, event);
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		return target == null ? super.onKeyShortcut(keyCode, event) : target
				.onKeyShortcut(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return target == null ? super.onKeyUp(keyCode, event) : target.onKeyUp(keyCode,
				event);
	}

	// The parent calls layout on the proxy with its frame in the parent's coordinates, and the
	// same numbers go unchanged to the target. A proxy laid out at left 10, top 20, right 110,
	// bottom 70 gives the target that frame too, 100 by 50 pixels. The size comes from the proxy's
	// own measurement, since onMeasure is not overridden.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (target == null) {
			super.onLayout(changed, left, top, right, bottom);
		} else {
			target.layout(left, top, right, bottom);
		}
	}

	// As with the initialize hooks, View's version runs first and the target's second. Any text
	// the target adds therefore follows what the proxy's own step added.
	@Override
	public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
		super.onPopulateAccessibilityEvent(event);
		if (target != null) {
			target.onPopulateAccessibilityEvent(event);
		}
	}

	@Override
	public void onRtlPropertiesChanged(int layoutDirection) {
		if (target != null) {
			target.onRtlPropertiesChanged(layoutDirection);
		}
	}

	@Override
	public void onScreenStateChanged(int screenState) {
		if (target != null) {
			target.onScreenStateChanged(screenState);
		}
	}

	@Override
	public void onStartTemporaryDetach() {
		if (target != null) {
			target.onStartTemporaryDetach();
		}
	}

	// Called directly, this runs the target's touch handling. The usual route, dispatchTouchEvent,
	// already forwards to the target before View's code would reach this method.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return target == null ? super.onTouchEvent(event) : target.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return target == null ? super.onTrackballEvent(event) : target
				.onTrackballEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (target != null) {
			target.onWindowFocusChanged(hasWindowFocus);
		}
	}

	@Override
	public void onWindowSystemUiVisibilityChanged(int visible) {
		if (target != null) {
			target.onWindowSystemUiVisibilityChanged(visible);
		}
	}

	// Accessibility actions are performed by the target, and the result tells the caller whether
	// the target handled the action.
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		return target == null ? super.performAccessibilityAction(action, arguments)
				: target.performAccessibilityAction(action, arguments);
	}

	@Override
	public boolean performClick() {
		return target == null ? super.performClick() : target.performClick();
	}

	@Override
	public boolean performHapticFeedback(int feedbackConstant) {
		return target == null ? super.performHapticFeedback(feedbackConstant) : target
				.performHapticFeedback(feedbackConstant);
	}

	@Override
	public boolean performHapticFeedback(int feedbackConstant, int flags) {
		return target == null ? super.performHapticFeedback(feedbackConstant, flags)
				: target.performHapticFeedback(feedbackConstant, flags);
	}

	@Override
	public boolean performLongClick() {
		return target == null ? super.performLongClick() : target.performLongClick();
	}

	@Override
	public void playSoundEffect(int soundConstant) {
		if (target != null) {
			target.playSoundEffect(soundConstant);
		}
	}

	// Posting goes through the target, and removeCallbacks forwards as well, so a runnable posted
	// here can be removed here. If target is replaced in between, the removal is asked of a
	// different view from the one holding the runnable.
	@Override
	public boolean post(Runnable action) {
		return target == null ? super.post(action) : target.post(action);
	}

	@Override
	public boolean postDelayed(Runnable action, long delayMillis) {
		return target == null ? super.postDelayed(action, delayMillis) : target
				.postDelayed(action, delayMillis);
	}

	@Override
	public void postInvalidate() {
		if (target != null) {
			target.postInvalidate();
		}
	}

	@Override
	public void postInvalidate(int left, int top, int right, int bottom) {
		if (target != null) {
			target.postInvalidate(left, top, right, bottom);
		}
	}

	@Override
	public void postInvalidateDelayed(long delayMilliseconds) {
		if (target != null) {
			target.postInvalidateDelayed(delayMilliseconds);
		}
	}

	@Override
	public void postInvalidateDelayed(long delayMilliseconds, int left, int top,
			int right, int bottom) {
		if (target != null) {
			target.postInvalidateDelayed(delayMilliseconds, left, top, right, bottom);
		}
	}

	@Override
	public void postInvalidateOnAnimation() {
		if (target != null) {
			target.postInvalidateOnAnimation();
		}
	}

	@Override
	public void postInvalidateOnAnimation(int left, int top, int right, int bottom) {
		if (target != null) {
			target.postInvalidateOnAnimation(left, top, right, bottom);
		}
	}

	// Unlike post, which falls back to View's own version, a null target makes this call drop the
	// runnable without queueing it anywhere. postOnAnimationDelayed behaves the same way.
	@Override
	public void postOnAnimation(Runnable action) {
		if (target != null) {
			target.postOnAnimation(action);
		}
	}

	@Override
	public void postOnAnimationDelayed(Runnable action, long delayMillis) {
		if (target != null) {
			target.postOnAnimationDelayed(action, delayMillis);
		}
	}

	// Drawable state is recomputed for the target from its own pressed, selected and enabled
	// flags, which the corresponding setters here also write.
	@Override
	public void refreshDrawableState() {
		if (target != null) {
			target.refreshDrawableState();
		}
	}

	@Override
	public boolean removeCallbacks(Runnable action) {
		return target == null ? super.removeCallbacks(action) : target
				.removeCallbacks(action);
	}

	@Override
	public void removeOnAttachStateChangeListener(
			OnAttachStateChangeListener listener) {
		if (target != null) {
			target.removeOnAttachStateChangeListener(listener);
		}
	}

	@Override
	public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
		if (target != null) {
			target.removeOnLayoutChangeListener(listener);
		}
	}

	@Override
	public void requestApplyInsets() {
		if (target != null) {
			target.requestApplyInsets();
		}
	}

	@Override
	@Deprecated
	public void requestFitSystemWindows() {
		if (target != null) {
			target.requestFitSystemWindows();
		}
	}

	// View's no-argument and direction-only requestFocus overloads end in this method, so they
	// also send focus to the target. The result reports whether the target, or one of its
	// descendants, took it.
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return target == null ? super.requestFocus(direction, previouslyFocusedRect)
				: target.requestFocus(direction, previouslyFocusedRect);
	}

	// View's own version runs first so the proxy is flagged and the request climbs the proxy's
	// parent chain. The container then lays the proxy out again, which reaches onLayout and so the
	// target. The target is flagged too, so its own layout pass is redone rather than skipped when
	// its frame is unchanged.
	@Override
	public void requestLayout() {
		super.requestLayout();
		if (target != null) {
			target.requestLayout();
		}
	}

	@Override
	public boolean requestRectangleOnScreen(Rect rectangle) {
		return target == null ? super.requestRectangleOnScreen(rectangle) : target
				.requestRectangleOnScreen(rectangle);
	}

	@Override
	public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
		return target == null ? super.requestRectangleOnScreen(rectangle, immediate)
				: target.requestRectangleOnScreen(rectangle, immediate);
	}

	// Saved state lives in the container under the target's id, so the proxy's own state is
	// neither saved nor restored. A null target makes both this call and saveHierarchyState
	// no-ops.
	@Override
	public void restoreHierarchyState(SparseArray<Parcelable> container) {
		if (target != null) {
			target.restoreHierarchyState(container);
		}
	}

	@Override
	public void saveHierarchyState(SparseArray<Parcelable> container) {
		if (target != null) {
			target.saveHierarchyState(container);
		}
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		if (target != null) {
			target.scheduleDrawable(who, what, when);
		}
	}

	// Only the target scrolls. getScrollX and getScrollY are final in View and not forwarded, so
	// after scrollTo(5, 8) the target reports 5 and 8 while the proxy still reports its own
	// offsets.
	@Override
	public void scrollBy(int x, int y) {
		if (target != null) {
			target.scrollBy(x, y);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		if (target != null) {
			target.scrollTo(x, y);
		}
	}

	// The event is sent from the target. With a null target nothing is sent, as there is no
	// fallback to View's version here.
	@Override
	public void sendAccessibilityEvent(int eventType) {
		if (target != null) {
			target.sendAccessibilityEvent(eventType);
		}
	}

	@Override
	public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
		if (target != null) {
			target.sendAccessibilityEventUnchecked(event);
		}
	}

	@Override
	public void setAccessibilityDelegate(AccessibilityDelegate delegate) {
		if (target != null) {
			target.setAccessibilityDelegate(delegate);
		}
	}

	@Override
	public void setAccessibilityLiveRegion(int mode) {
		if (target != null) {
			target.setAccessibilityLiveRegion(mode);
		}
	}

	@Override
	public void setActivated(boolean activated) {
		if (target != null) {
			target.setActivated(activated);
		}
	}

	@Override
	public void setAlpha(float alpha) {
		if (target != null) {
			target.setAlpha(alpha);
		}
	}

	@Override
	public void setAnimation(Animation animation) {
		if (target != null) {
			target.setAnimation(animation);
		}
	}

	// The background is stored on the target, getBackground reads it back from there, and draw
	// renders it as part of the target.
	@Override
	public void setBackground(Drawable background) {
		if (target != null) {
			target.setBackground(background);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		if (target != null) {
			target.setBackgroundColor(color);
		}
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		if (target != null) {
			target.setBackgroundDrawable(background);
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		if (target != null) {
			target.setBackgroundResource(resid);
		}
	}

	@Override
	public void setCameraDistance(float distance) {
		if (target != null) {
			target.setCameraDistance(distance);
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		if (target != null) {
			target.setClickable(clickable);
		}
	}

	@Override
	public void setClipBounds(Rect clipBounds) {
		if (target != null) {
			target.setClipBounds(clipBounds);
		}
	}

	@Override
	public void setContentDescription(CharSequence contentDescription) {
		if (target != null) {
			target.setContentDescription(contentDescription);
		}
	}

	@Override
	public void setDrawingCacheBackgroundColor(int color) {
		if (target != null) {
			target.setDrawingCacheBackgroundColor(color);
		}
	}

	@Override
	public void setDrawingCacheEnabled(boolean enabled) {
		if (target != null) {
			target.setDrawingCacheEnabled(enabled);
		}
	}

	@Override
	public void setDrawingCacheQuality(int quality) {
		if (target != null) {
			target.setDrawingCacheQuality(quality);
		}
	}

	@Override
	public void setDuplicateParentStateEnabled(boolean enabled) {
		if (target != null) {
			target.setDuplicateParentStateEnabled(enabled);
		}
	}

	// Enabled state lives on the target; isEnabled reads it back, and the target's own input
	// handling sees it.
	@Override
	public void setEnabled(boolean enabled) {
		if (target != null) {
			target.setEnabled(enabled);
		}
	}

	@Override
	public void setFadingEdgeLength(int length) {
		if (target != null) {
			target.setFadingEdgeLength(length);
		}
	}

	@Override
	public void setFilterTouchesWhenObscured(boolean enabled) {
		if (target != null) {
			target.setFilterTouchesWhenObscured(enabled);
		}
	}

	@Override
	public void setFitsSystemWindows(boolean fitSystemWindows) {
		if (target != null) {
			target.setFitsSystemWindows(fitSystemWindows);
		}
	}

	@Override
	public void setFocusable(boolean focusable) {
		if (target != null) {
			target.setFocusable(focusable);
		}
	}

	@Override
	public void setFocusableInTouchMode(boolean focusableInTouchMode) {
		if (target != null) {
			target.setFocusableInTouchMode(focusableInTouchMode);
		}
	}

	@Override
	public void setHapticFeedbackEnabled(boolean enabled) {
		if (target != null) {
			target.setHapticFeedbackEnabled(enabled);
		}
	}

	@Override
	public void setHasTransientState(boolean hasTransientState) {
		if (target != null) {
			target.setHasTransientState(hasTransientState);
		}
	}

	@Override
	public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
		if (target != null) {
			target.setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled);
		}
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
		if (target != null) {
			target.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
		}
	}

	@Override
	public void setHovered(boolean hovered) {
		if (target != null) {
			target.setHovered(hovered);
		}
	}

	@Override
	public void setId(int id) {
		if (target != null) {
			target.setId(id);
		}
	}

	@Override
	public void setImportantForAccessibility(int mode) {
		if (target != null) {
			target.setImportantForAccessibility(mode);
		}
	}

	@Override
	public void setKeepScreenOn(boolean keepScreenOn) {
		if (target != null) {
			target.setKeepScreenOn(keepScreenOn);
		}
	}

	@Override
	public void setLabelFor(int id) {
		if (target != null) {
			target.setLabelFor(id);
		}
	}

	@Override
	public void setLayerPaint(Paint paint) {
		if (target != null) {
			target.setLayerPaint(paint);
		}
	}

	@Override
	public void setLayerType(int layerType, Paint paint) {
		if (target != null) {
			target.setLayerType(layerType, paint);
		}
	}

	@Override
	public void setLayoutDirection(int layoutDirection) {
		if (target != null) {
			target.setLayoutDirection(layoutDirection);
		}
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (target != null) {
			target.setLayoutParams(params);
		}
	}

	@Override
	public void setLongClickable(boolean longClickable) {
		if (target != null) {
			target.setLongClickable(longClickable);
		}
	}

	@Override
	public void setMinimumHeight(int minHeight) {
		if (target != null) {
			target.setMinimumHeight(minHeight);
		}
	}

	@Override
	public void setMinimumWidth(int minWidth) {
		if (target != null) {
			target.setMinimumWidth(minWidth);
		}
	}

	@Override
	public void setNextFocusDownId(int nextFocusDownId) {
		if (target != null) {
			target.setNextFocusDownId(nextFocusDownId);
		}
	}

	@Override
	public void setNextFocusForwardId(int nextFocusForwardId) {
		if (target != null) {
			target.setNextFocusForwardId(nextFocusForwardId);
		}
	}

	@Override
	public void setNextFocusLeftId(int nextFocusLeftId) {
		if (target != null) {
			target.setNextFocusLeftId(nextFocusLeftId);
		}
	}

	@Override
	public void setNextFocusRightId(int nextFocusRightId) {
		if (target != null) {
			target.setNextFocusRightId(nextFocusRightId);
		}
	}

	@Override
	public void setNextFocusUpId(int nextFocusUpId) {
		if (target != null) {
			target.setNextFocusUpId(nextFocusUpId);
		}
	}

	@Override
	public void setOnApplyWindowInsetsListener(OnApplyWindowInsetsListener listener) {
		if (target != null) {
			target.setOnApplyWindowInsetsListener(listener);
		}
	}

	// The listener is installed on the target. It is reached through performClick or callOnClick
	// on the proxy and through touch events forwarded by dispatchTouchEvent. hasOnClickListeners
	// also answers from the target.
	@Override
	public void setOnClickListener(OnClickListener l) {
		if (target != null) {
			target.setOnClickListener(l);
		}
	}

	@Override
	public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
		if (target != null) {
			target.setOnCreateContextMenuListener(l);
		}
	}

	@Override
	public void setOnDragListener(OnDragListener l) {
		if (target != null) {
			target.setOnDragListener(l);
		}
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		if (target != null) {
			target.setOnFocusChangeListener(l);
		}
	}

	@Override
	public void setOnGenericMotionListener(OnGenericMotionListener l) {
		if (target != null) {
			target.setOnGenericMotionListener(l);
		}
	}

	@Override
	public void setOnHoverListener(OnHoverListener l) {
		if (target != null) {
			target.setOnHoverListener(l);
		}
	}

	@Override
	public void setOnKeyListener(OnKeyListener l) {
		if (target != null) {
			target.setOnKeyListener(l);
		}
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		if (target != null) {
			target.setOnLongClickListener(l);
		}
	}

	@Override
	public void setOnSystemUiVisibilityChangeListener(
			OnSystemUiVisibilityChangeListener l) {
		if (target != null) {
			target.setOnSystemUiVisibilityChangeListener(l);
		}
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		if (target != null) {
			target.setOnTouchListener(l);
		}
	}

	@Override
	public void setOverScrollMode(int overScrollMode) {
		if (target != null) {
			target.setOverScrollMode(overScrollMode);
		}
	}

	// Padding is stored on the target and every padding getter reads from the target.
	// setPadding(4, 0, 4, 0) makes both getPaddingLeft and getPaddingRight on the proxy return 4.
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (target != null) {
			target.setPadding(left, top, right, bottom);
		}
	}

	@Override
	public void setPaddingRelative(int start, int top, int end, int bottom) {
		if (target != null) {
			target.setPaddingRelative(start, top, end, bottom);
		}
	}

	@Override
	public void setPivotX(float pivotX) {
		if (target != null) {
			target.setPivotX(pivotX);
		}
	}

	@Override
	public void setPivotY(float pivotY) {
		if (target != null) {
			target.setPivotY(pivotY);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		if (target != null) {
			target.setPressed(pressed);
		}
	}

	@Override
	public void setRotation(float rotation) {
		if (target != null) {
			target.setRotation(rotation);
		}
	}

	@Override
	public void setRotationX(float rotationX) {
		if (target != null) {
			target.setRotationX(rotationX);
		}
	}

	@Override
	public void setRotationY(float rotationY) {
		if (target != null) {
			target.setRotationY(rotationY);
		}
	}

	@Override
	public void setSaveEnabled(boolean enabled) {
		if (target != null) {
			target.setSaveEnabled(enabled);
		}
	}

	@Override
	public void setSaveFromParentEnabled(boolean enabled) {
		if (target != null) {
			target.setSaveFromParentEnabled(enabled);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		if (target != null) {
			target.setScaleX(scaleX);
		}
	}

	@Override
	public void setScaleY(float scaleY) {
		if (target != null) {
			target.setScaleY(scaleY);
		}
	}

	@Override
	public void setScrollBarDefaultDelayBeforeFade(int scrollBarDefaultDelayBeforeFade) {
		if (target != null) {
			target.setScrollBarDefaultDelayBeforeFade(scrollBarDefaultDelayBeforeFade);
		}
	}

	@Override
	public void setScrollBarFadeDuration(int scrollBarFadeDuration) {
		if (target != null) {
			target.setScrollBarFadeDuration(scrollBarFadeDuration);
		}
	}

	@Override
	public void setScrollBarSize(int scrollBarSize) {
		if (target != null) {
			target.setScrollBarSize(scrollBarSize);
		}
	}

	@Override
	public void setScrollBarStyle(int style) {
		if (target != null) {
			target.setScrollBarStyle(style);
		}
	}

	@Override
	public void setScrollContainer(boolean isScrollContainer) {
		if (target != null) {
			target.setScrollContainer(isScrollContainer);
		}
	}

	// Like scrollTo, this moves only the target's scroll offset; the proxy's own offsets stay
	// where they were.
	@Override
	public void setScrollX(int value) {
		if (target != null) {
			target.setScrollX(value);
		}
	}

	@Override
	public void setScrollY(int value) {
		if (target != null) {
			target.setScrollY(value);
		}
	}

	@Override
	public void setScrollbarFadingEnabled(boolean fadeScrollbars) {
		if (target != null) {
			target.setScrollbarFadingEnabled(fadeScrollbars);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		if (target != null) {
			target.setSelected(selected);
		}
	}

	@Override
	public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
		if (target != null) {
			target.setSoundEffectsEnabled(soundEffectsEnabled);
		}
	}

	@Override
	public void setSystemUiVisibility(int visibility) {
		if (target != null) {
			target.setSystemUiVisibility(visibility);
		}
	}

	@Override
	public void setTag(int key, Object tag) {
		if (target != null) {
			target.setTag(key, tag);
		}
	}

	@Override
	public void setTag(Object tag) {
		if (target != null) {
			target.setTag(tag);
		}
	}

	@Override
	public void setTextAlignment(int textAlignment) {
		if (target != null) {
			target.setTextAlignment(textAlignment);
		}
	}

	@Override
	public void setTextDirection(int textDirection) {
		if (target != null) {
			target.setTextDirection(textDirection);
		}
	}

	@Override
	public void setTouchDelegate(TouchDelegate delegate) {
		if (target != null) {
			target.setTouchDelegate(delegate);
		}
	}

	@Override
	public void setTranslationX(float translationX) {
		if (target != null) {
			target.setTranslationX(translationX);
		}
	}

	@Override
	public void setTranslationY(float translationY) {
		if (target != null) {
			target.setTranslationY(translationY);
		}
	}

	@Override
	public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
		if (target != null) {
			target.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
		}
	}

	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		if (target != null) {
			target.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
		}
	}

	@Override
	public void setVerticalScrollbarPosition(int position) {
		if (target != null) {
			target.setVerticalScrollbarPosition(position);
		}
	}

	// With a null target the call is ignored, so the proxy's visibility cannot be changed through
	// this method at all.
	@Override
	public void setVisibility(int visibility) {
		if (target != null) {
			target.setVisibility(visibility);
		}
	}

	@Override
	public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
		if (target != null) {
			target.setWillNotCacheDrawing(willNotCacheDrawing);
		}
	}

	@Override
	public void setWillNotDraw(boolean willNotDraw) {
		if (target != null) {
			target.setWillNotDraw(willNotDraw);
		}
	}

	// View turns x into a translation relative to the view's left edge, here the target's. After
	// onLayout both lefts match, so setX(50) on a proxy laid out at left 10 gives the target
	// translationX 40, and getX then reports 50.
	@Override
	public void setX(float x) {
		if (target != null) {
			target.setX(x);
		}
	}

	@Override
	public void setY(float y) {
		if (target != null) {
			target.setY(y);
		}
	}

	// The context menu is built for the target, using the listener set through
	// setOnCreateContextMenuListener, which also forwards.
	@Override
	public boolean showContextMenu() {
		return target == null ? super.showContextMenu() : target.showContextMenu();
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		return target == null ? super.startActionMode(callback) : target
				.startActionMode(callback);
	}

	// The animation runs on the target, so getAnimation reports it and clearAnimation stops it,
	// both through the target.
	@Override
	public void startAnimation(Animation animation) {
		if (target != null) {
			target.startAnimation(animation);
		}
	}

	// Logs and debuggers that print the proxy show the target's description while a target is set.
	@Override
	public String toString() {
		return target == null ? super.toString() : target.toString();
	}

	@Override
	public void unscheduleDrawable(Drawable who) {
		if (target != null) {
			target.unscheduleDrawable(who);
		}
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		if (target != null) {
			target.unscheduleDrawable(who, what);
		}
	}

	// The flag is read from the target, whose setter forwards too. While a target is set, the
	// proxy's own drawing is replaced by draw above.
	@Override
	public boolean willNotCacheDrawing() {
		return target == null ? super.willNotCacheDrawing() : target
				.willNotCacheDrawing();
	}

	// Reports the target's flag, which setWillNotDraw writes; with a null target both fall back to
	// or leave the proxy's own flag.
	@Override
	public boolean willNotDraw() {
		return target == null ? super.willNotDraw() : target.willNotDraw();
	}

}
