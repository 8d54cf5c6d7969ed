/**
 * Steps posY along a quadratic path, one step per update, and derives speed
 * and the vertical offset from angle and launchSpeed.
 */
public final class Trajectory
{
    public int posY;
    private int startX;
    private int startY;
    public int speed;
    private int offsetY;
    public int launchSpeed;
    public int steps;
    public int angle;

    public final void setPosition(final int x, final int y)
    {
        startX = x;
        startY   = y;
        posY       = startY;
    }

    public final void setVelocity(final int angle, final int launchSpeed)
    {
        this.angle = angle;
        this.launchSpeed = launchSpeed;
    }

    public final void update()
    {
        posY = startY + (offsetY * steps + (steps * steps) >> 1);

        steps++;
    }

    public final void refresh()
    {
        Decimal ang = new Decimal(angle);
        ang = Decimal.toRadians(ang);
        Decimal cos = Decimal.cos(ang);
        Decimal sin = Decimal.sin(ang);
        speed = (int)(cos.multiplyLong(launchSpeed)).toLong();
        offsetY = -(int)(sin.multiplyLong(launchSpeed)).toLong();
    }
}
