/**
 * Steps posY along a quadratic path, one step of bounces per update, and
 * derives speed and the vertical offset from the angle horizontalSpeed and
 * the scale verticalSpeed.
 */
public final class Trajectory
{
    public int posY;
    private int startValue;
    private int baseValue;
    public int speed;
    private int offsetY;
    public int verticalSpeed;
    public int bounces;
    public int horizontalSpeed;

    public final void setPosition(final int seed, final int initialValue)
    {
        startValue = seed;
        baseValue   = initialValue;
        posY       = baseValue;
    }

    public final void setVelocity(final int angle, final int scale)
    {
        this.horizontalSpeed = angle;
        this.verticalSpeed = scale;
    }

    public final void update()
    {
        posY = baseValue + (offsetY * bounces + (bounces * bounces) >> 1);

        bounces++;
    }

    public final void refresh()
    {
        Decimal ang = new Decimal(horizontalSpeed);
        ang = Decimal.toRadians(ang);
        Decimal cos = Decimal.cos(ang);
        Decimal sin = Decimal.sin(ang);
        speed = (int)(cos.multiplyLong(verticalSpeed)).toLong();
        offsetY = -(int)(sin.multiplyLong(verticalSpeed)).toLong();
    }
}
