/*
 * Public-field holder for one service, with menu and cover data, a list of Benefit entries, a list
 * of Product packages and one Reference. Both lists start empty, while service_menu_icon and
 * reference start null.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * API objects s objektami v ňom
 *
 */
public class Service {

    public int service_id;
    public String title;
    public String subtitle;
    public String service_menu_title;
    public String service_menu_icon = null;
    public String cover_image;
    public String benefit_title;
    public List<Benefit> benefits = new ArrayList<>();
    public List<Product> packages = new ArrayList<>();
    public Reference reference;
}
