package com.stream.indiamatch.livetv.myclass;

/**
 * The code hides some of its own strings (an address) here as strings of binary digits. They are
 * deliberately not decoded: decode hands its argument back unchanged, so a request made with the
 * result fails and its error path runs.
 */
public class BinaryStringDecoder
{
    public static String decode(String binaryString)
    {
        return binaryString;
    }
}
