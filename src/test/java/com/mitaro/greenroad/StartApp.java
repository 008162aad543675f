package com.mitaro.greenroad;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start command (README), not a test: with the server stand-in running, it starts the app from its launcher,
 * as a phone does (or opens the screen of system property screen, a class name), and takes the steps of the
 * property steps, separated by ";":
 * click:ID, tap:TEXT, marker:TITLE (a marker of the map), touch:ID=FX,FY (a finger at fractions of the view's size), long:ID, type:ID=TEXT, enter:ID, row:ID=N, longrow:ID=N, scroll:ID (to the list's end), back,
 * wait:MILLIS, gps:LNG,LAT (the phone moves there), walk:N (N steps), sms:ID (types the last SMS code sent), camera:TEXT
 * (the camera sees a QR code of the text), js:NAME.METHOD=JSON (the open page calls the app). After each step it prints the
 * top screen's class and texts, and writes its PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        System.out.println("server stand-in at " + Phone.server());
        String screen = System.getProperty("screen");
        phone.open(screen == null ? phone.app().getPackageManager().getLaunchIntentForPackage(phone.app().getPackageName())
                : new Intent(phone.app(), Class.forName(screen)));
        show(phone, 0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.substring(verb.length()).replaceFirst("^:", "");
            String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.substring(id.length()).replaceFirst("^=", "");
            switch (verb) {
                case "click": phone.click(id); break;
                case "tap": phone.tap(arg); break;
                case "marker": phone.marker(arg); break;
                case "touch": phone.touch(id, Float.parseFloat(value.split(",")[0]), Float.parseFloat(value.split(",")[1])); break;
                case "long": phone.longClick(id); break;
                case "type": phone.type(id, value); break;
                case "enter": phone.enter(id); break;
                case "scroll": phone.scroll(id); break;
                case "row": phone.row(id, Integer.parseInt(value), false); break;
                case "longrow": phone.row(id, Integer.parseInt(value), true); break;
                case "back": phone.back(); break;
                case "wait": phone.waitFor(Long.parseLong(arg.isEmpty() ? "1000" : arg)); break;
                case "gps": phone.gps(Double.parseDouble(arg.split(",")[0]), Double.parseDouble(arg.split(",")[1])); break;
                case "walk": phone.walk(Integer.parseInt(arg)); break;
                case "sms": phone.type(arg, Phone.smsCode()); break;
                case "camera": Phone.cameraSees(arg); break;
                case "js":
                    System.out.println("    page answered: " + phone.pageCalls(id.substring(0, id.indexOf('.')), id.substring(id.indexOf('.') + 1), value, String.valueOf(i + 1)));
                    break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            show(phone, i + 1, step);
        }
    }

    private static void show(Phone phone, int n, String step) throws Exception {
        String name = phone.top().getClass().getSimpleName();
        List<String> texts = phone.texts();
        System.out.println("[" + n + "] " + step + " -> " + phone.top().getClass().getName()
                + (phone.markers().isEmpty() ? "" : "  markers " + phone.markers()));
        for (String text : texts) {
            System.out.println("    " + text.replace('\n', ' '));
        }
        File png = new File("target/screens", String.format("%02d-%s.png", n, name));
        phone.screenshot(png);
        System.out.println("    (" + png + ")");
    }
}
