package com.mitaro.greenroad;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * A scroll that a view steps by posting itself again, as the pull-to-refresh header does, moves on a
 * frame (16 ms) each step, as a phone's clock does between frames; Robolectric's clock stands still
 * while it runs the posted steps, so the scroll would never end.
 */
@Implements(Scroller.class)
public class FrameClockScrollerShadow {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        boolean moving = reflector(ScrollerReflector.class, real).computeScrollOffset();
        if (moving && !real.isFinished()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        return moving;
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
