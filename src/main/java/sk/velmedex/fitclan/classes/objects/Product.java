/*
 * Public-field holder for one package of a service, with title, benefit strings, price, duration
 * and slug; benefits starts as an empty list.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;
import java.util.List;

public class Product {
    public int id;
    public int service_product_id_service;
    public String title;
    public List<String> benefits = new ArrayList<>();
    public String service_product_price_detail;
    public String duration;
    public float price;
    public String slug;
}
