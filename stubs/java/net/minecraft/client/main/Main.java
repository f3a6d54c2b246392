// Stand-in for the game client's main class, the host's part only: boots the engine stand-in,
// loads the add-on as Forge's loader would, shows the host's customize-world screen, then plays
// each command read from standard input through the engine's input path.
package net.minecraft.client.main;

import com.google.common.collect.ImmutableMap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import mod.bespectacled.modernbetaforge.client.gui.GuiScreenCustomizeWorld;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {
    private static final Map<String, Integer> KEYS = ImmutableMap.of(
        "up", Keyboard.KEY_UP,
        "down", Keyboard.KEY_DOWN,
        "backspace", Keyboard.KEY_BACK,
        "escape", Keyboard.KEY_ESCAPE,
        "enter", Keyboard.KEY_RETURN
    );

    private static int mouseX;
    private static int mouseY;

    /**
     * Arguments: the @Mod class, and an optional file of the world's settings JSON.
     */
    public static void main(String[] args) throws Exception {
        String settings = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "";
        Minecraft mc = boot(args[0], settings);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;

        // Stops once no screen is open, at the end of input, or at quit.
        while (mc.field_71462_r != null && (line = reader.readLine()) != null && !line.trim().equals("quit")) {
            System.out.print(play(mc, line.trim()));
        }
    }

    /**
     * An 854x480 window at GUI scale 2, the vanilla biomes and the lang files; the mod is created
     * and its event handlers called; then the customize-world screen shows the given settings.
     */
    public static Minecraft boot(String modClass, String settings) throws Exception {
        Minecraft mc = new Minecraft(854, 480);
        Class<?> mod = Class.forName(modClass);
        Object instance = mod.newInstance();

        Biome.func_185358_q();
        I18n.load("minecraft");
        I18n.load(mod.getAnnotation(Mod.class).modid());

        for (Method method : mod.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                method.invoke(instance, method.getParameterTypes()[0].newInstance());
            }
        }

        mc.func_147108_a(new GuiScreenCustomizeWorld(settings));
        frame(mc);

        return mc;
    }

    /**
     * Plays one command: click X Y | move X Y | scroll N (N notches down) | key NAME [shift] [ctrl]
     * | type TEXT | wait MS | show. Returns what is printed: the last frame, for show.
     */
    public static String play(Minecraft mc, String command) throws Exception {
        String[] words = command.split(" ");

        switch (words[0]) {
            case "click":
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                // As the game does, a frame is drawn with the pointer here before the click
                frame(mc);
                postMouse(mc, 0, true, 0);
                break;
            case "move":
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                postMouse(mc, -1, false, 0);
                break;
            case "scroll":
                int notches = Integer.parseInt(words[1]);

                // One wheel event a notch, as the window sends them
                for (int notch = 0; notch < Math.abs(notches); ++notch) {
                    // Down notches give negative wheel values, since positive is away from the
                    // user.
                    postMouse(mc, -1, false, -120 * Integer.signum(notches));
                }
                break;
            case "key":
                int key = KEYS.containsKey(words[1]) ? KEYS.get(words[1]) : Integer.parseInt(words[1]);
                boolean shift = command.contains(" shift");
                boolean ctrl = command.contains(" ctrl");

                postModifiers(shift, ctrl, true);
                Keyboard.post(key, (char)0, true);
                Keyboard.post(key, (char)0, false);
                postModifiers(shift, ctrl, false);
                break;
            case "type":
                for (char character : command.substring(words[0].length() + 1).toCharArray()) {
                    Keyboard.post(0, character, true);
                }
                break;
            case "wait":
                Thread.sleep(Long.parseLong(words[1]));
                break;
            case "show":
                return "screen " + mc.field_71462_r.getClass().getSimpleName() + "\n"
                    + String.join("\n", mc.field_71466_p.frame) + "\n";
            default:
                return "unknown command: " + command + "\n";
        }

        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_146269_k();
        }

        frame(mc);

        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73876_c();
        }

        return "";
    }

    private static void frame(Minecraft mc) {
        mc.field_71466_p.frame.clear();

        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 0.0F);
        }
    }

    /** The pointer, in raw window pixels with Y counted from the bottom. */
    private static void postMouse(Minecraft mc, int button, boolean state, int dWheel) {
        // At scale 2 in the 480-high window, GUI point (10, 10) is posted as (20, 458).
        Mouse.post(mouseX * Minecraft.GUI_SCALE, mc.field_71440_d - (mouseY + 1) * Minecraft.GUI_SCALE, button, state, dWheel);
    }

    private static void postModifiers(boolean shift, boolean ctrl, boolean state) {
        if (shift) {
            Keyboard.post(Keyboard.KEY_LSHIFT, (char)0, state);
        }

        if (ctrl) {
            Keyboard.post(Keyboard.KEY_LCONTROL, (char)0, state);
        }
    }
}
