/*
 * Holds one content string; the field and the constructor are package-private, so only code in
 * this package can create or read it.
 */
package sk.velmedex.fitclan.classes.objects;

public class Page {
    String content;

    Page(String content){
        super();
        this.content = content;
    }
}
