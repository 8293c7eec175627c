/*
 * Pins the calorie and BMR results of Exercise, Box, RopeType and User to fixed numbers for set
 * body values, so a change to any coefficient shows up as a failing assertion.
 */
package sk.velmedex.fitclan.classes.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calorie calculator's rules. Robolectric gives User.bmr() its Log. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {

    /**
     * Every helper user is 30 years old and 180 cm tall, so each test varies only gender, weight
     * and fat; gender 1 is the man, 2 the woman and 0 unset.
     */
    private static User user(int gender, int weight, double fat) {
        User user = new User();
        user.gender = gender;
        user.weight = weight;
        user.fat = fat;
        user.age = 30;
        user.height = 180;
        return user;
    }

    @Test
    public void runCaloriesDependOnWeightGenderAndDistance() {
        Exercise exercise = new Exercise();
        assertEquals(331.17, exercise.runCalories(5, user(1, 80, 20)), 0.01);
        // a woman's coefficient is 0, so the 7.634 is not taken away
        assertEquals(354.89, exercise.runCalories(5, user(2, 80, 20)), 0.01);
    }

    @Test
    public void workOutCaloriesUseTheBrandCoefficient() {
        Exercise exercise = new Exercise();
        exercise.totalVolume = exercise.totalVolume(3, 10, 50);
        User man = user(1, 80, 20);
        double kaiser = exercise.workOutCalories(man, 1, 1);
        // legpress: 0.12*180 - 0.093*30 - 0.252*16 + 0.297*64 + 1.169*1.5 - 13.837
        assertEquals(21.6 - 2.79 - 4.032 + 19.008 + 1.7535 - 13.837, kaiser, 1e-9);
        // Brand 2 is expected to scale exercise 1 by exactly 0.67 against brand 1 for the same
        // volume.
        assertEquals(kaiser * 0.67, exercise.workOutCalories(man, 1, 2), 1e-9);
        // brand 2 changes only exercises 1, 2, 3 and 7
        assertEquals(exercise.workOutCalories(man, 4, 1), exercise.workOutCalories(man, 4, 2), 1e-9);
    }

    @Test
    public void boxCaloriesUseTheTypeAndTheGender() {
        Box box = new Box();
        assertEquals(268.0, box.boxCalories(user(1, 80, 20), 0, 30), 1e-9);
        assertEquals(268.0 * 0.9, box.boxCalories(user(2, 80, 20), 0, 30), 1e-9);
        // Gender 0 is expected to give 0 kcal rather than either sex's figure.
        assertEquals(0.0, box.boxCalories(user(0, 80, 20), 0, 30), 1e-9);
    }

    @Test
    public void ropeCaloriesFollowTheMetOfThePace() {
        RopeType ropes = new RopeType();
        assertEquals(3, ropes.getRopeTypesStrings().size());
        double met = ropes.getRopeTypes().get(1).met;
        // Uses the MET of the second of the three rope types; 10 and 70 with the flag off are
        // expected to give 144.55 kcal.
        assertEquals(144.55, ropes.calculateKcal(met, 10, 70, false), 1e-9);
    }

    @Test
    public void bmrOfAnAthleteUsesLeanMass() {
        User athlete = user(1, 80, 20);
        athlete.activeAthlete = true;
        // The body is the same (80 kg at 20% fat, so 64 kg lean); the athlete flag alone moves the
        // BMR from 1994 to 1941.
        assertEquals(1941, athlete.bmr());
        User other = user(1, 80, 20);
        assertEquals(1994, other.bmr());
    }

    @Test
    public void bodyParamsNeedEveryValue() {
        assertTrue(user(1, 80, 20).hasBodyParams());
        assertFalse(user(0, 80, 20).hasBodyParams());
        // A fat of 0.5 is expected to count as missing, as a zero age or gender does.
        assertFalse(user(1, 80, 0.5).hasBodyParams());
        User noAge = user(1, 80, 20);
        noAge.age = 0;
        assertFalse(noAge.hasBodyParams());
        assertFalse(new User().hasBodyParams());
    }
}
