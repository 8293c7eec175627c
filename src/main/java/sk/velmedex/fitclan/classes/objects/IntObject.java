/*
 * Wraps a single int id, which is set through the one constructor.
 */
package sk.velmedex.fitclan.classes.objects;

public class IntObject {
    public int id = 0;

    public IntObject(int id){
        this.id = id;
    }
}
