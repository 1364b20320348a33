/*
 * Gathers fixed values used across the app: two Malayalam share texts, HTTP error strings, the
 * server root address, the terms text, two key names and a numeric shop id. All are compile-time
 * constants, so changing one means rebuilding every class that uses it.
 */
package com.selvoto.gecart.utilities;

public class Constants {
    /**
     * The embedded \n breaks put the link on its own line after the message.
     */
    public static final String SHARE_MESSAGE = "ഇനി വീട്ടിൽ ഇരുന്ന് നല്ല മീൻ വാങ്ങാം.\nആപ്പ് ഡൌൺലോഡ് ചെയ്യുന്നതിനായി താഴെ കാണുന്ന ലിങ്കിൽ ക്ലിക്ക് ചെയ്യൂ..\n http://app-link.example/share";
    public static final String HTTP_ERROR_INVALID_ACCESS_TOKEN = "Invalid Access token.";
    public static final String HTTP_ERROR_TITLE = "ERROR";
    /**
     * There is no trailing slash, so any path appended to this must start with one.
     */
    public static final String BASE_URL = "https://shop.example";
    /**
     * Built by concatenation, so the leading spaces inside each piece are part of the text.
     */
    public static final String SHARE_MESSAGE1 ="പ്രിയപ്പെട്ടവരെ,\n" +
            "    വളരുന്ന തിരക്കിനും നീളുന്ന കാത്തിരിപ്പിനും വിട. ഒരു വീട്ടിൽ ആവശ്യമായ സാധനങ്ങൾ നിങ്ങളുടെ വാതിൽക്കൽ ഞങ്ങൾ എത്തിക്കും.\n" +
            "തിരക്കേറിയ ജീവിതത്തിൽ നഷ്ടമാകുന്ന സന്തോഷ നിമിഷങ്ങൾ തിരിച്ചു പിടിക്കാൻ  നിങ്ങൾക്കു ഒരു സുവർണാവസരം \n" +
            "  കൊച്ചി നഗരത്തെ കുഴക്കുന്ന ഗതാഗത കുരുക്കിനെയും, ദിനംപ്രതി ഉയരുന്ന ഇന്ധനവിലയേയും മറികടന്നു ഞങ്ങൾ എത്തുന്നു.\n" +
            " 'Sample Store ' എന്ന ഓൺലൈൻ ആപ്പ് വഴി ഒരു സൂപ്പർമാർക്കെറ്റിൽ ലഭ്യമാകുന്ന എല്ലാ സാധനങ്ങളും നിങ്ങൾക്കു വീട്ടിൽ ഇരുന്നു ഓർഡർ ചെയ്യാവുന്നതാണ് \n" +
            "  നിങ്ങളുടെ സന്തോഷം ഞങ്ങളുടെ ഉത്തരവാദിത്വം .\n" +
            "എത്രയും വിശ്വസ്തതയോടെ ....!  \n" +
            "Sample Store , Ph:0000000000 \n\n" +
            "Click this link to get Our app:\n http://app-link.example/invite";
    /**
     * The numbers are typed into the text itself, so adding or removing a term means renumbering
     * the rest by hand.
     */
    public static final String TERMS_AND_CONDITIONS = "1. Our rates in the shop and online may vary with different offer.\n" +
            "2. We provide free home delivery for the orders above  Rs. 250 \n" +
            "3. We will be delivering products to a distance of 5 km within our outlet.\n" +
            "4. We will be taking orders from 7 am – 7 pm \n" +
            "5. Delivery in hourly basis";
    public static final String ORDER_NOTE = "ORDER_NOTE";
    /**
     * The stored value differs from the constant's name, so search for "perishable_key" when
     * tracing where the data ends up.
     */
    public static final String PERISHABLE_TOKEN ="perishable_key";
    public static final int SHOP_ID = 32;
}
