/*
 * Public-field holder for one product bonus, with its id, product id and text.
 */
package sk.velmedex.fitclan.classes.objects;

public class Bonus {
    public int service_product_bonus_id;
    public int service_product_bonus_id_service_product;
    public String service_product_bonus_bonus;
}
