/*
 * Wraps a single ad network ID in a small mutable holder.
 */
package com.lanroto.logicsquare;

class ADMessage
{
    public int ADID;
    
    public ADMessage(int ID)
    {
        ADID = ID;
    }
}
