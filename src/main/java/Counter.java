/**
 * Keeps a static int count, starting at zero, shared by every instance.
 */
public final class Counter
{
    private static int count = 0;

    Counter(GameScreen gameScreen)
    {
    }    
}
