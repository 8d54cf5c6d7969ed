/**
 * A 2D vector for the cannon sweep. new Vector2(angle) is the unit vector at that angle in
 * degrees, so normalized(v).scale(60).getX() is 60 times the cosine of the angle.
 */
final class Vector2 {
	private double x;
	private double y;

	public Vector2(int angle) {
		x = Math.cos(Math.toRadians(angle));
		y = Math.sin(Math.toRadians(angle));
	}

	private Vector2(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public static Vector2 copyOf(Vector2 v) {
		return new Vector2(v.x, v.y);
	}

	/**
	 * Same direction, length 1.
	 */
	public static Vector2 normalized(Vector2 v) {
		double length = Math.sqrt(v.x * v.x + v.y * v.y);
		return new Vector2(v.x / length, v.y / length);
	}

	/**
	 * Turned 90 degrees.
	 */
	public static Vector2 perpendicular(Vector2 v) {
		return new Vector2(-v.y, v.x);
	}

	/**
	 * Multiplies both parts and returns this vector.
	 */
	public final Vector2 scale(int n) {
		x = x * n;
		y = y * n;
		return this;
	}

	public final double getX() {
		return x;
	}
}
