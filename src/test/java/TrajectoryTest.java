/*
 * Checks that refresh gives a speed within 1 of 100 times the cosine for angles past a half turn,
 * where the cosine is negative.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TrajectoryTest {
	@Test
	public void refreshesAnglesPastAHalfTurn() {
		Trajectory trajectory = new Trajectory();
		for (int angle : new int[] { 200, 250, 288 }) {
			trajectory.setVelocity(angle, 100);
			trajectory.refresh();
			assertEquals(100 * Math.cos(Math.toRadians(angle)), trajectory.speed, 1);
		}
	}
}
