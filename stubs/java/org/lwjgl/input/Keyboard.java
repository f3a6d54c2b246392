// Stand-in for LWJGL 2's Keyboard: the real one needs native libraries and a window, and its input
// cannot be fed from outside, so here the client stand-in queues the key events.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_UP = 200;
    public static final int KEY_DOWN = 208;

    private static final Deque<int[]> EVENTS = new ArrayDeque<>();
    private static final Set<Integer> KEYS_DOWN = new HashSet<>();
    private static int[] event;

    /**
     * Queues a key event: key code, character, and true for a press. The key counts as held from
     * the moment its press is read until its release is read.
     */
    public static void post(int key, char character, boolean state) {
        EVENTS.add(new int[] { key, character, state ? 1 : 0 });
    }

    public static boolean next() {
        event = EVENTS.poll();

        if (event != null && event[2] == 1) {
            KEYS_DOWN.add(event[0]);
        }
        else if (event != null) {
            KEYS_DOWN.remove(event[0]);
        }

        return event != null;
    }

    public static int getEventKey() {
        return event[0];
    }

    public static char getEventCharacter() {
        return (char)event[1];
    }

    public static boolean getEventKeyState() {
        return event[2] == 1;
    }

    /**
     * A key counts as down only once next() has read its press, unlike LWJGL, which gives the
     * state at the last poll.
     */
    public static boolean isKeyDown(int key) {
        return KEYS_DOWN.contains(key);
    }
}
