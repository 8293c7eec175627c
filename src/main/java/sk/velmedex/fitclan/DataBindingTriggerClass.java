/*
 * Declares an empty public class with no fields or methods.
 */
package sk.velmedex.fitclan;

public class DataBindingTriggerClass {
}
