// Stand-in for the PAX POSLink SDK, which no registry here serves: the restaurant data of a
// response, set from the TABLE, GUEST and TICKET entries.
package com.pax.poslink;

import com.pax.poslink.internal.FieldMapper;

public class Restaurant {
    @FieldMapper.Tag("TABLE")
    public String TableNum = "";
    @FieldMapper.Tag("GUEST")
    public String GuestNum = "";
    @FieldMapper.Tag("TICKET")
    public String TicketNum = "";
}
