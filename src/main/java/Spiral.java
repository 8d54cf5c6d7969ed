/**
 * Steps a value along a quadratic path and derives x/y offsets
 * from an angle and a scale.
 */
public final class Spiral
{
    public int value;
    private int startValue;
    private int baseValue;
    public int offsetX;
    private int offsetY;
    public int scale;
    public int step;
    public int angle;

    public final void reset(final int seed, final int initialValue)
    {
        startValue = seed;
        baseValue   = initialValue;
        value       = baseValue;
    }

    public final void setTarget(final int angle, final int scale)
    {
        this.angle = angle;
        this.scale = scale;
    }

    public final void advance()
    {
        value = baseValue + (offsetY * step + (step * step) >> 1);

        step++;
    }

    public final void updateOffsets()
    {
        Decimal ang = new Decimal(angle);
        ang = Decimal.toRadians(ang);
        Decimal cos = Decimal.cos(ang);
        Decimal sin = Decimal.sin(ang);
        offsetX = (int)(cos.multiplyLong(scale)).toLong();
        offsetY = -(int)(sin.multiplyLong(scale)).toLong();
    }
}
