/*
 * Ties each dialog style to the theme resource that DialogHelper passes to AlertDialog.Builder.
 */
package common;

/**
 * The look of the app's dialogs; each style names the theme its dialogs are built with.
 */
public enum DialogStyle {
    DEFAULT(android.R.style.Theme_Material_Light_Dialog_Alert);

    public final int theme;

    DialogStyle(int theme) {
        this.theme = theme;
    }
}
