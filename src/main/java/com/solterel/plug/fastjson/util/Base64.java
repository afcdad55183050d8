/*
 * Decodes standard Base64 text into bytes from a char array slice, a String slice or a whole
 * String. The three decodeFast overloads share the lookup table IA, which the static block builds
 * once from the alphabet CA when the class loads. Each overload follows the same path: skip
 * non-alphabet characters at both ends, count trailing '=' padding, size the output, turn each
 * full 4-character group into 3 bytes, then decode the final partial group. Input wrapped into
 * 76-character lines with CR LF is handled by stepping over each line break while decoding.
 */
package com.solterel.plug.fastjson.util;

import com.ali.fixHelper;

import java.util.Arrays;

/**
*
* Base64解码
*/
public class Base64
{
    public static char[] CA;
    public static int[] IA;
    static
    {
        fixHelper.fixfunc(new int[]{708, 1});
        CA = null;
        IA = null;
        initialize();
    }
    
    static void initialize()
    {
        // A character's position in CA is its 6-bit value, so 'A' is 0, 'a' is 26, '0' is 52 and
        // '/' is 63.
        CA = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        IA = new int[256];
        // -1 marks every character outside the alphabet, and the trimming loops in each decodeFast
        // skip exactly those characters.
        Arrays.fill(IA, -1);
        int i = 0;
        for(int iS = CA.length; i < iS; i++)
            IA[CA[i]] = i;

        // '=' maps to 0, so the trimming loops stop at padding instead of skipping it, and a
        // padding character read into a group adds only zero bits.
        IA['='] = 0;
    }

    /**
     * Decodes sLen chars starting at sOff and returns a new array sized to the decoded byte count,
     * or an empty array when sLen is 0.
     */
    public static final byte[] decodeFast(char sArr[], int sOff, int sLen)
    {
        int sIx = sOff;
        int eIx = (sOff + sLen) - 1;
        int cc = 0;

        // Get the number of padding characters ('=')
        int pad = 0;
        byte dArr[];
        if(sLen == 0)
            return new byte[0];
        
        for (;sIx < eIx && IA[sArr[sIx]] < 0; ){ sIx++;}
        for (;eIx > 0 && IA[sArr[eIx]] < 0; ){ eIx--;}
        // At most two '=' are counted, because a 4-character group can carry at most two padding
        // characters.
        if(sArr[eIx] == '=')
        {
            pad++;
            if(sArr[eIx - 1] == '=')
                pad++;
        }

            int cCnt = (eIx - sIx) + 1;
            // Text wrapped at 76 chars is detected by a '\r' 76 chars after sOff. Each full line plus
            // its CR LF is 78 chars, and sepCnt counts those separator chars.
            int sepCnt = ((sLen <= 76) ? 0 : ((sArr[sOff + 76] != '\r') ?  0 : (cCnt / 78)) << 1);

        
        // Each character carries 6 bits, and padding bytes are subtracted. For "QUJD" that is
        // 4*6>>3 = 3 bytes; for "QUI=" it is 3 - 1 = 2 bytes.
        int len = ((cCnt - sepCnt) * 6 >> 3) - pad;
        dArr = new byte[len];
        int d = 0;
        // eLen is the part of the output that full groups fill. For a 2-byte result eLen is 0, so
        // every byte comes from the tail step below.
        int eLen = (len / 3) * 3;
        int  group;
        while(d < eLen) 
        {        
            // Four 6-bit values are packed into one 24-bit int, high character first, and then
            // split into three bytes.
            group = IA[sArr[sIx++]] << 18 | IA[sArr[sIx++]] << 12 | IA[sArr[sIx++]] << 6 | IA[sArr[sIx++]];
            dArr[d++] = (byte)((group >> 16) & 0xff);
            dArr[d++] = (byte)((group >> 8) & 0xff);
            dArr[d++] = (byte)(group & 0xff);
            // 19 groups make the 76 characters of one wrapped line, so the source index jumps over
            // the CR LF pair that follows. This only happens when the wrap was detected.
            if((sepCnt > 0) && (++cc == 19)) {
                sIx += 2;
                cc = 0;
            }
        }
        // The last group has fewer than 4 real characters. Each one is shifted into its slot,
        // stopping before the padding. For "QUI=": Q=16, U=20, I=8 gives 0x414200, which yields
        // bytes 0x41 and 0x42.
        if(d < len) {
            group = 0;
            int i = 0;
            for (;sIx <= (eIx - pad);) 
            {
                group |= IA[sArr[sIx++]] << (18 - (i++ * 6));
            }
            for (i = 16; d < len; i -= 8) 
            {
                // The byte cast keeps the low 8 bits, so shifts of 16 and then 8 extract the high
                // and middle bytes. The loop ends once len bytes are written.
                dArr[d++] = (byte)(group >> i);
            }
        }
        return dArr;
    }
    
    /**
     * Same algorithm as the char[] overload, reading characters through charAt. The wrap check
     * also looks at position sOff + 76.
     */
    public static final byte[] decodeFast(String sb, int sOff, int sLen)
    {
        int sIx = sOff;
        int eIx = (sOff + sLen) - 1;
        int cc = 0;

        // Get the number of padding characters ('=')
        int pad = 0;
        byte dArr[];
        if(sLen == 0)
            return new byte[0];
        
        for (;sIx < eIx && IA[sb.charAt(sIx)] < 0; ){ sIx++;}
        for (;eIx > 0 && IA[sb.charAt(eIx)] < 0; ){ eIx--;}
        if(sb.charAt(eIx) == '=')
        {
            pad++;
            if(sb.charAt(eIx - 1) == '=')
                pad++;
        }

            int cCnt = (eIx - sIx) + 1;
            int sepCnt = ((sLen <= 76) ? 0 : ((sb.charAt(sOff + 76) != '\r') ?  0 : (cCnt / 78)) << 1);

        
        int len = ((cCnt - sepCnt) * 6 >> 3) - pad;
        dArr = new byte[len];
        int d = 0;
        int eLen = (len / 3) * 3;
        int  group;
        while(d < eLen) 
        {        
            group = IA[sb.charAt(sIx++)] << 18 | IA[sb.charAt(sIx++)] << 12 | IA[sb.charAt(sIx++)] << 6 | IA[sb.charAt(sIx++)];
            dArr[d++] = (byte)((group >> 16) & 0xff);
            dArr[d++] = (byte)((group >> 8) & 0xff);
            dArr[d++] = (byte)(group & 0xff);
            if((sepCnt > 0) && (++cc == 19)) {
                sIx += 2;
                cc = 0;
            }
        }
        if(d < len) {
            group = 0;
            int i = 0;
            for (;sIx <= (eIx - pad);) 
            {
                group |= IA[sb.charAt(sIx++)] << (18 - (i++ * 6));
            }
            for (i = 16; d < len; i -= 8) 
            {
                dArr[d++] = (byte)(group >> i);
            }
        }
        return dArr;
    }
    
    /**
     * Decodes the whole string. The wrap check reads index 76, and the trimming loops mask each
     * char with 0xff before the table lookup.
     */
    public static final byte[] decodeFast(String source)
    {
        int len = source.length();
        int sIx = 0;
        int eIx = len - 1;
        if(len == 0)
            return new byte[0];
        
        for (;sIx < eIx && IA[source.charAt(sIx) & 0xff] < 0; ){ sIx++;}
        for (;eIx > 0 && IA[source.charAt(eIx) & 0xff] < 0; ){ eIx--;}
        int pad = 0;
        if(source.charAt(eIx) == '=')
        {
            pad++;
            if(source.charAt(eIx - 1) == '=')
                pad++;
        }

        int cCnt = (eIx - sIx) + 1;
        int sepCnt = (len <= 76) ? 0 : (((source.charAt(76) != '\r') ? 0 : (cCnt / 78)) << 1);
        len = ((cCnt - sepCnt) * 6 >> 3) - pad;
        byte dArr[] = new byte[len];
        int d = 0;
        // dr counts full groups since the last line break, in the same way cc does in the other
        // overloads.
        int dr = 0;

        int eLen = (len / 3) * 3;
        int group;
        while (d < eLen) 
        {
            group = IA[source.charAt(sIx++)] << 18 | IA[source.charAt(sIx++)] << 12 | IA[source.charAt(sIx++)] << 6 | IA[source.charAt(sIx++)];
            dArr[d++] = (byte)((group >> 16) & 0xff);
            dArr[d++] = (byte)((group >> 8) & 0xff);
            dArr[d++] = (byte)(group & 0xff);
            if((sepCnt > 0) && (++dr == 19)) {
                dr = 0;
                sIx += 2;
            }
        }
        if(d < len) {
            group = 0;
            int i = 0;
            for (; sIx <= (eIx - pad);) 
            {
                group |= IA[source.charAt(sIx++)] << (18 - (i++ * 6));
            }
            for (i = 16; d < len; i -= 8)
            {
                dArr[d++] = (byte)(group >> i);
            }
        }
        return dArr;
    }
}
