/*
 * Holds the name and description that PermissionHelper.describe joins into one dialog line.
 */
package common;

/**
 * What the permission dialogs show for one permission.
 */
public class Item {
    public final String name;
    public final String description;

    public Item(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
