package b.k.a.m;

import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the background-thread helper of an outside contacts-and-calls library (not served
 * here), under the obfuscated names CallManager calls: a(block) runs the block on a new thread when
 * called on the main thread, else at once.
 */
public final class c_2 {

    public static void a(Function0<Unit> block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(block::invoke).start();
        } else {
            block.invoke();
        }
    }
}
