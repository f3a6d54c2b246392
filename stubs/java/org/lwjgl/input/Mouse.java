// Stand-in for LWJGL 2's Mouse: the real one needs native libraries and a window, and its input
// cannot be fed from outside, so here the client stand-in queues the mouse events.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> EVENTS = new ArrayDeque<>();
    private static int[] event;

    /**
     * Queues a mouse event in raw window pixels, Y counted from the bottom: the button (-1 for
     * none), true for a press, and the wheel's movement (positive away from the user).
     */
    public static void post(int x, int y, int button, boolean state, int dWheel) {
        EVENTS.add(new int[] { x, y, button, state ? 1 : 0, dWheel });
    }

    public static boolean next() {
        event = EVENTS.poll();
        return event != null;
    }

    public static int getEventX() {
        return event[0];
    }

    public static int getEventY() {
        return event[1];
    }

    public static int getEventButton() {
        return event[2];
    }

    public static boolean getEventButtonState() {
        return event[3] == 1;
    }

    public static int getEventDWheel() {
        return event[4];
    }
}
