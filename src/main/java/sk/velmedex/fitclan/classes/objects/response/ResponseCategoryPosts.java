/*
 * Response that nests a posts response in news, created empty up front.
 */
package sk.velmedex.fitclan.classes.objects.response;

public class ResponseCategoryPosts extends ResponseObject {

    public ResponsePostsObject news;

    public ResponseCategoryPosts() {
        this.news = new ResponsePostsObject();
    }

}
