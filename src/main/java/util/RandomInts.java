package util;

/**
 * Draws uniformly distributed integers for the network strategies and the drawing.
 */
public final class RandomInts
{
    private RandomInts()
    {
    }

    /**
     * Returns an int drawn uniformly from min to max, both included: between(1, 6) is a die.
     */
    public static int between(int min, int max)
    {
        return min + (int) (Math.random() * (max - min + 1));
    }
}
