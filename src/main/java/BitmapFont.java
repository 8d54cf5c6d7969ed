import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders a Bitmap Font to the screen. The byte array "characters" and the int
 * arrays "x" and "y" all provide locations where each character would be
 * rendered from a font image.
 */
public final class BitmapFont
{
    private Image image;
    private byte[] chars;
    private byte[] widths;
    private byte[] heights;
    private byte[] rangeStarts = {-1,-1,-1,-1};
    private byte lineHeight;
    private byte spacing = 0;
    private int[] offsetX;
    private int[] offsetY;
    private int clipWidth;
    private int clipHeight;

    /**
     * BitmapFont constructor
     * @param filepath - the filepath to the image to use
     * @param lineHeight - the height of every line
     * @param lineSpacing - not used
     * @param allCharacters - every character on the image - in order!
     * @param widths - each character's associated width
     * @param heights - each character's associated height
     * @param xPos - each character's associated x position
     * @param yPos - each character's associated y position
     * @param altRangeStart - the starting point for any characters outside
     * a-z, A-Z, 0-9
     * @param characterSpacing - any needed spaces between each character
     * @param clipW - the width of the clip area
     * @param clipH - the height of the clip area
     */
    public BitmapFont(String filepath,
                      byte lineHeight,
                      byte lineSpacing,
                      byte[] allCharacters,
                      byte[] widths,
                      byte[] heights,
                      int[] xPos,
                      int[] yPos,
                      byte altRangeStart,
                      byte characterSpacing,
                      final int clipW,
                      final int clipH)
    {
        chars = allCharacters;
        this.lineHeight = lineHeight;
        this.widths = widths;
        this.heights = heights;
        offsetX = xPos;
        offsetY = yPos;
        spacing = characterSpacing;
        clipWidth = clipW;
        clipHeight = clipH;
        rangeStarts[3] = altRangeStart;
        for(byte i = 0; i < allCharacters.length; i++)
            if(allCharacters[i] == 'A')
            {
                rangeStarts[0] = i;
                i += 25;
            }
            else if(allCharacters[i] == 'a')
            {
                rangeStarts[1] = i;
                i += 25;
            }
            else if(allCharacters[i] == '0')
            {
                rangeStarts[2] = i;
                i += 9;
            }

        try
        {
            image = Image.createImage(filepath);
        }
        catch(Exception e)
        {
            System.out.println("Exception in loading font " + filepath + " " + e);
        }
    }

    /**
     * Draw a string.
     * @param g - the Graphics to draw on
     * @param text - what we're drawing.
     * @param x - x position of (0,0) of font
     * @param y - y position of (0,0) of font
     * @param anchor - Graphics anchor flags; HCENTER, RIGHT, VCENTER and
     * BOTTOM move the text, others leave it at x, y
     * @param drawShadow - not used
     */
    public final void draw(Graphics g,
                                 final String text,
                                 int x,
                                 int y,
                                 final int anchor,
                                 final boolean drawShadow)
    {
        int realWidth = 0;
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            final int ind = charIndex(c);
            realWidth += (ind == -1 ? 4 : (widths[ind] + spacing));
        }
        if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
            x -= realWidth / 2;
        else if((anchor & Graphics.RIGHT) == Graphics.RIGHT)
            x -= realWidth;
        if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
            y -= lineHeight / 2;
        else if((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
            y -= lineHeight;
        int cx = x;

        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            final int ind = charIndex(c);
            if(ind != -1)
            {
                g.setClip(0,0,clipWidth,clipHeight);
                g.clipRect(cx, y, widths[ind], heights[ind]);
                g.drawImage(image, cx - offsetX[ind], y - offsetY[ind],
                        Graphics.TOP | Graphics.LEFT);
                cx += widths[ind] + spacing;
            }
            else
                cx += 4;
        }
        g.setClip(0,0,clipWidth,clipHeight);
    }

    /**
     * Returns the character's index in the Bitmap font, if it exists.
     */
    private int charIndex(char c)
    {
        if(c >= 'A' && c <= 'Z' && rangeStarts[0] >= 0)
            return rangeStarts[0] + (c - 'A');
        else if(c >= 'a' && c <= 'z' && rangeStarts[1] >= 0)
            return rangeStarts[1] + (c - 'a');
        else if(c >= '0' && c <= '9' && rangeStarts[2] >= 0)
            return rangeStarts[2] + (c - '0');
        else if(rangeStarts[3] < 0 || rangeStarts[3] >= chars.length)
            return -1;
        int p;
        for(p = rangeStarts[3]; p < chars.length; p++)
        {
            if(chars[p] == (byte)c)
                break;
        }
        if(p >= chars.length)
            p = -1;
        return p;
    }
}
