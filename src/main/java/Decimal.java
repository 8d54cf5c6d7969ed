/**
 * Decimal number stored as a mantissa and a power-of-ten exponent.
 */
public final class Decimal
{
    /**
     * Marks overflow and division by zero: both fields are Long.MAX_VALUE, toString prints "NaN"
     * only when both match, and add and divide return copies of it.
     */
    private static final Decimal NAN = new Decimal(Long.MAX_VALUE,
                                                   Long.MAX_VALUE);
    //CONSTANTS
    private static Decimal PI;
    private static Decimal ZERO;
    private static Decimal ONE;
    private static Decimal HALF_PI;
    private static Decimal SIXTH_PI;
    private static Decimal TWO_PI;
    /**
     * Order matters here: ZERO and ONE must be assigned before the divide and multiplyLong calls,
     * because those methods compare against them through isEqual and would throw
     * NullPointerException on a null constant.
     */
    static
    {
        // PI to 19 significant digits: mantissa 3141592653589793238 with exponent -18.
        PI = new Decimal(3141592653589793238L, -18);
        ZERO = new Decimal();
        ONE = new Decimal(1);
        // Computed while PI still holds all 19 digits; 3141592653589793238 / 2 leaves no
        // remainder, so the quotient 1570796326794896619 × 10^-18 is exact.
        HALF_PI = PI.divide(2);
        SIXTH_PI = HALF_PI.divide(3);
        // Two times PI needs no scaling because Long.MAX_VALUE / 2 is above PI's mantissa, giving
        // 6283185307179586476 × 10^-18.
        TWO_PI = PI.multiplyLong(2);
        // the product is discarded, but multiply rescales PI's mantissa in place
        PI.multiplyLong(4);
    }
    //PRIVATE FIELDS
    private long mantissa;
    private long exponent;
    /**
     * Bound used when aligning exponents: a mantissa below it can take one more factor of 10
     * without overflow; at or above it, the other operand is divided by 10 instead and loses its
     * last digit.
     */
    private long scaleLimit = Long.MAX_VALUE / 100;

    public Decimal()
    {
        exponent = 0;
        mantissa = 0;
    }

    public Decimal(long value)
    {
        mantissa = value;
        exponent = 0;
    }

    /**
     * Zero is stored with exponent 0 whatever exp is passed, so every zero has the same fields.
     */
    private Decimal(long value, long exp)
    {
        mantissa = value;
        if(mantissa == 0)
            exponent = 0;
        else exponent = exp;
    }

    /**
     * Copies both fields under the same zero rule; used to return a fresh object equal to an
     * operand.
     */
    private Decimal(Decimal other)
    {
        mantissa = other.mantissa;
        if(mantissa == 0)
            exponent = 0;
        else exponent = other.exponent;
    }

    /**
     * Shifts the mantissa one digit per step until the exponent is 0; negative exponents truncate
     * toward zero, e.g. 314 × 10^-2 becomes 31 then 3, and positive exponents multiply by 10 under
     * ordinary long wrap-around.
     */
    public final long toLong()
    {
        long exp = exponent;
        long value = mantissa;
        while(exp != 0)
        {
            if(exp < 0)
            {
                value /= 10;
                exp++;
            }
            else
            {
                value *= 10;
                exp--;
            }
        }
        return value;
    }

    public final String toString()
    {
        if(mantissa == NAN.mantissa && exponent == NAN.exponent)
            return "NaN";
        // normalize changes this object's fields, stripping trailing zeros before the digits are
        // counted; the numeric value stays the same.
        normalize();
        String str = new Long(mantissa).toString();
        int digits = str.length();
        boolean isPositive = mantissa >= 0;
        // The sign is removed so digit counts cover digits only, and it is put back at the end.
        if(!isPositive)
        {
            str = str.substring(1, digits);
            digits--;
        }
        StringBuffer sb = new StringBuffer();
        // With a negative exponent the point goes inside the digits, e.g. 12345 × 10^-2 gives
        // "123.45", or zeros are padded in front, e.g. 5 × 10^-3 gives "005" then "0.005".
        if(exponent < 0)
        {
            int position = (int)Math.abs(exponent);
            if(position < digits)
            {
                sb.append(str.substring(0, digits - position));
                sb.append(".");
                sb.append(str.substring(digits - position));
            }
            else
            {
                sb.append(str);
                for(int i = 0; i < position - digits; i++)
                    sb.insert(0, "0");
                sb.insert(0, "0.");
            }
        }
        else
        {
            // More than six integer digits switch to scientific form: 12 × 10^6 has 2 + 6 = 8
            // digits and prints "1.2E7"; a single digit such as 7 × 10^6 prints "7.0E6".
            if(digits + exponent > 6)
            {
                sb.append(str.charAt(0));
                if(str.length() > 1)
                {
                    sb.append(".");
                    sb.append(str.substring(1));
                }
                else sb.append(".0");
                sb.append("E" + new Long(digits - 1 + exponent).toString());
            }
            else
            {
                // Otherwise the trailing zeros are written out, e.g. 12 × 10^3 prints "12000".
                sb.append(str);
                for(int i = 0; i < exponent; i++)
                sb.append("0");
            }
        }
        str = sb.toString();
        if(!isPositive)
            str = "-" + str;
        return str;
    }

    /**
     * Returns a new Decimal and leaves both operands unchanged; exponents are aligned first, e.g.
     * 15 × 10^-1 plus 2 × 10^0 turns 2 into 20 × 10^-1 and gives 35 × 10^-1.
     */
    private Decimal add(Decimal augend)
    {
        if(augend.isEqual(ZERO))
            return new Decimal(this);
        long augExp = exponent, addExp = augend.exponent;
        long augMan = mantissa, addMan = augend.mantissa;
        // Each step lowers the larger exponent by scaling its mantissa up, unless that mantissa
        // has reached scaleLimit, in which case the other mantissa loses a digit and its exponent
        // rises.
        while(augExp != addExp)
            if(augExp > addExp)
            {
                if(Math.abs(augMan) < scaleLimit)
                {
                    augMan *= 10;
                    augExp--;
                }
                else
                {
                    addMan /= 10;
                    addExp++;
                }
            }
            else if(augExp < addExp)
            {
                if(Math.abs(addMan) < scaleLimit)
                {
                    addMan *= 10;
                    addExp--;
                }
                else
                {
                    augMan /= 10;
                    augExp++;
                }
            }
        // If the aligned sum would leave the long range, both mantissas drop a digit and the
        // shared exponent rises by one; if it still would, the result is NAN.
        if((augMan > 0 && addMan > (Long.MAX_VALUE - augMan))
           || (augMan < 0 && addMan < (Long.MIN_VALUE - augMan)))
        {
            augMan /= 10;
            augExp++;
            addMan /= 10;
        }
        if(augMan > 0 && addMan > Long.MAX_VALUE - augMan)
            return new Decimal(NAN);
        else if(augMan < 0 && addMan < Long.MIN_VALUE - augMan)
            return new Decimal(NAN);
        return new Decimal(augMan + addMan, augExp);
    }

    /**
     * Adds the subtrahend with its mantissa negated.
     */
    private Decimal subtract(Decimal subtrahend)
    {
        if(subtrahend.isEqual(ZERO))
            return new Decimal(mantissa, exponent);
        return add(new Decimal(-subtrahend.mantissa, subtrahend.exponent));
    }

    public final Decimal multiplyLong(long other)
    {
        return multiply(new Decimal(other, 0));
    }

    /**
     * This scales the receiver's own mantissa and exponent in place when the product would
     * overflow, which the static block relies on to shorten PI; the argument is copied first, so
     * it keeps the value it was passed with.
     */
    private Decimal multiply(Decimal multiplicand)
    {
        // Zero returns early, which also keeps the divisions in the overflow checks below away
        // from zero mantissas.
        if(multiplicand.isEqual(ZERO) || isEqual(ZERO))
            return new Decimal(ZERO);
        else if(multiplicand.isEqual(ONE))
            return new Decimal(this);
        multiplicand = new Decimal(multiplicand);
        boolean mltDig = multiplicand.mantissa < 0,
                scalDig = mantissa < 0;
        // Signs are removed so the overflow tests work on magnitudes, and they are restored before
        // the final product.
        if(scalDig)
            mantissa = -mantissa;
        if(mltDig)
            multiplicand.mantissa = -multiplicand.mantissa;
        // The larger magnitude drops a digit until Long.MAX_VALUE divided by the smaller is at
        // least the larger; e.g. PI times 4: Long.MAX_VALUE / 4 is below PI's mantissa, so PI
        // becomes 314159265358979323 × 10^-17.
        while(true)
        {
            if(multiplicand.mantissa > mantissa)
            {
                if(Long.MAX_VALUE / mantissa < multiplicand.mantissa)
                {
                    multiplicand.mantissa /= 10;
                    multiplicand.exponent++;
                    continue;
                }
            }
            else if(Long.MAX_VALUE / multiplicand.mantissa < mantissa)
            {
                mantissa /= 10;
                exponent++;
                continue;
            }
            break;
        }
        if(scalDig)
            mantissa = -mantissa;
        if(mltDig)
            multiplicand.mantissa = -multiplicand.mantissa;
        return new Decimal(mantissa * multiplicand.mantissa, exponent + multiplicand.exponent);
    }

    /**
     * Long division one digit per pass; e.g. 1 / 4: quotient 0 with remainder 1, then 10 / 4 gives
     * 2 with remainder 2, then 20 / 4 makes the quotient 25 with no remainder, and 25 × 10^-2 is
     * 0.25.
     */
    private Decimal divide(long other)
    {
        Decimal divisor = new Decimal(other, 0);
        if(divisor.isEqual(ONE))
            return new Decimal(this);
        long dividendExp = exponent;
        long dividendMan = mantissa;
        long divisorExp = divisor.exponent;
        long divisorMan = divisor.mantissa;
        // Division by zero returns NAN; a zero dividend returns ZERO.
        if(divisorMan == 0)
            return new Decimal(NAN);
        else if(dividendMan == 0)
            return new Decimal(ZERO);
        long quotient = 0;
        long safetyLimit = Long.MAX_VALUE / 10;
        while(true)
        {
            quotient += (dividendMan / divisorMan);
            dividendMan %= divisorMan;
            // Stops on a zero remainder, or once another digit could overflow the quotient, so
            // non-terminating results such as 1 / 3 keep about 18 digits.
            if(dividendMan == 0
               || Math.abs(quotient) > safetyLimit)
                    break;
            // When the remainder is too large to take another factor of 10, the divisor loses a
            // digit instead, raising its exponent.
            if(Math.abs(dividendMan) > safetyLimit)
            {
                divisorMan /= 10;
                divisorExp++;
            }
            else
            {
                dividendMan *= 10;
                dividendExp--;
            }
            quotient *= 10;
        }
        // The result exponent is the dividend's shifted exponent minus the divisor's.
        Decimal quot = new Decimal(quotient, dividendExp - divisorExp);
        quot.normalize();
        return quot;
    }

    /**
     * Strips trailing zeros in place, e.g. 1200 × 10^-4 becomes 12 × 10^-2; zero returns at once
     * because 0 % 10 is 0 and the loop would never end.
     */
    private void normalize()
    {
        if(mantissa == 0)
            return;
        while(mantissa % 10 == 0)
        {
            mantissa /= 10;
            exponent++;
        }
    }

    /**
     * Aligns exponents as add does, then compares mantissas; digits dropped during alignment can
     * make values that differ only in far digits compare as equal.
     */
    private boolean isGreater(Decimal other)
    {
        long augExp = exponent, addExp = other.exponent;
        long augMan = mantissa, addMan = other.mantissa;
        while(augExp != addExp)
            if(augExp > addExp)
            {
                if(Math.abs(augMan) < scaleLimit)
                {
                    augMan *= 10;
                    augExp--;
                }
                else
                {
                    addMan /= 10;
                    addExp++;
                }
            }
            else if(augExp < addExp)
            {
                if(Math.abs(addMan) < scaleLimit)
                {
                    addMan *= 10;
                    addExp--;
                }
                else
                {
                    augMan /= 10;
                    augExp++;
                }
            }
        return augMan > addMan;
    }

    /**
     * Same alignment as isGreater, with the comparison reversed.
     */
    private boolean isLess(Decimal other)
    {
        long augExp = exponent, addExp = other.exponent;
        long augMan = mantissa, addMan = other.mantissa;
        while(augExp != addExp)
            if(augExp > addExp)
            {
                if(Math.abs(augMan) < scaleLimit)
                {
                    augMan *= 10;
                    augExp--;
                }
                else
                {
                    addMan /= 10;
                    addExp++;
                }
            }
            else if(augExp < addExp)
            {
                if(Math.abs(addMan) < scaleLimit)
                {
                    addMan *= 10;
                    addExp--;
                }
                else
                {
                    augMan /= 10;
                    augExp++;
                }
            }
        return augMan < addMan;
    }

    private boolean isEqual(Decimal other)
    {
        long augExp = this.exponent, addExp = other.exponent;
        long augMan = mantissa, addMan = other.mantissa;
        // Two zeros, or identical fields, match without any alignment.
        if(augMan == 0 && addMan == 0)
            return true;
        else if(augMan == addMan && augExp == addExp)
            return true;
        long expDiff = augExp - addExp;
        // A long holds at most 18 trailing zeros, so equal nonzero values cannot differ in
        // exponent by more than 18; larger gaps are reported unequal without aligning.
        if(expDiff < -20 || expDiff > 20)
            return false;
        while(augExp != addExp)
            if(augExp > addExp)
            {
                if(Math.abs(augMan) < scaleLimit)
                {
                    augMan *= 10;
                    augExp--;
                }
                else
                {
                    addMan /= 10;
                    addExp++;
                }
            }
            else if(augExp < addExp)
            {
                if(Math.abs(addMan) < scaleLimit)
                {
                    addMan *= 10;
                    addExp--;
                }
                else
                {
                    augMan /= 10;
                    augExp++;
                }
            }
        return augMan == addMan;
    }

    /**
     * Flips the mantissa's sign in a new object.
     */
    private Decimal negate()
    {
        return new Decimal(-mantissa, exponent);
    }

    /**
     * The angle is first brought into the range -PI to PI by adding or subtracting TWO_PI; PI here
     * is the 18-digit value left by the static block.
     */
    public static Decimal sin(Decimal angle)
    {
        while(angle.isGreater(PI))
            angle = angle.subtract(TWO_PI);
        while(angle.isLess(PI.negate()))
            angle = angle.add(TWO_PI);
        // Taylor series up to the x^11 term
        Decimal angle2 = angle.multiply(angle);
        Decimal angle3 = angle.multiply(angle2);
        Decimal term3 = angle3.divide(6);
        Decimal angle4 = angle.multiply(angle3);
        Decimal angle5 = angle.multiply(angle4);
        Decimal term5 = angle5.divide(120);
        Decimal angle6 = angle.multiply(angle5);
        Decimal angle7 = angle.multiply(angle6);
        Decimal term7 = angle7.divide(5040);
        Decimal angle8 = angle.multiply(angle7);
        Decimal angle9 = angle.multiply(angle8);
        Decimal term9 = angle9.divide(362880);
        Decimal angle10 = angle.multiply(angle9);
        Decimal angle11 = angle.multiply(angle10);
        Decimal term11 = angle11.divide(39916800);
        Decimal answer = angle.subtract(term3);
        answer = answer.add(term5);
        answer = answer.subtract(term7);
        answer = answer.add(term9);
        answer = answer.subtract(term11);
        // Results below -0.999999 or above 0.999999 snap to -1 or 1, e.g. 0.9999995 returns 1, and
        // results strictly between -0.0005 and 0.0005 snap to 0.
        if(answer.isLess(new Decimal(-999999, -6)))
            return new Decimal(-1);
        else if(answer.isGreater(new Decimal(999999, -6)))
            return new Decimal(1);
        else if(answer.isGreater(new Decimal(-5, -4))
           && answer.isLess(new Decimal(5, -4)))
            return new Decimal(0);
        return answer;
    }

    /**
     * Same range reduction as sin, with the even-power series started from ONE.
     */
    public static Decimal cos(Decimal angle)
    {
        while(angle.isGreater(PI))
            angle = angle.subtract(TWO_PI);
        while(angle.isLess(PI.negate()))
            angle = angle.add(TWO_PI);
        // Taylor series up to the x^10 term
        Decimal angle2 = angle.multiply(angle);
        Decimal term2 = angle2.divide(2);
        Decimal angle4 = angle2.multiply(angle2);
        Decimal term4 = angle4.divide(24);
        Decimal angle6 = angle2.multiply(angle4);
        Decimal term6 = angle6.divide(720);
        Decimal angle8 = angle4.multiply(angle4);
        Decimal term8 = angle8.divide(40320);
        Decimal angle10 = angle8.multiply(angle2);
        Decimal term10 = angle10.divide(3628800);
        Decimal answer = ONE.subtract(term2);
        answer = answer.add(term4);
        answer = answer.subtract(term6);
        answer = answer.add(term8);
        answer = answer.subtract(term10);
        // Same snapping to -1, 1 and 0 as sin.
        if(answer.isLess(new Decimal(-999999, -6)))
            return new Decimal(-1);
        else if(answer.isGreater(new Decimal(999999, -6)))
            return new Decimal(1);
        else if(answer.isGreater(new Decimal(-5, -4))
           && answer.isLess(new Decimal(5, -4)))
            return new Decimal(0);
        return answer;
    }

    /**
     * Degrees to radians as angle times PI, divided by 180; e.g. 180 returns PI to 17 digits,
     * because the multiply drops one digit from its copy of PI to avoid overflow.
     */
    public static Decimal toRadians(Decimal angle)
    {
        return angle.multiply(PI).divide(180);
    }
}
