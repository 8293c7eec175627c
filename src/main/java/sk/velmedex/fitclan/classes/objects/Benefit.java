/*
 * Public-field holder for one service benefit, with two ids and two text fields.
 */
package sk.velmedex.fitclan.classes.objects;

public class Benefit {
    public int service_benefit_id;
    public int service_benefit_id_service;
    public String service_benefit_benefit;
    public String benefit;
}
