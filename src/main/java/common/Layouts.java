package common;

import com.solmero.mgdzz.R;

/**
 * The layouts that the activities show, as R gives them.
 */
public final class Layouts {
    public static final int activity_main = R.layout.activity_main;

    private Layouts() {
    }
}
