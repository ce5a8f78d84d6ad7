/*
 * Defines the license query: a request whose reply carries the set of licensed instrument modules.
 * The nested enum lists those modules, each with a text label that toString returns in place of
 * the constant name.
 */
package calrenix.tbx.shared.config;

import java.util.Set;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface License
{

    public interface LicenseReq extends MessageReq<LicenseReply> { }

    public interface LicenseReply extends MessageReply<LicenseReq> {

        /**
         * Backed by a java.util.Set, so each module appears at most once in a reply.
         */
        void setLicensed(Set<InstrumentModule> modules);
        Set<InstrumentModule> getLicensed();

    }

    public static enum InstrumentModule {
        ALL ("ALL"),
        MANUAL_CONTROL ("MANUAL_CONTROL"),
        WRM ("WRM"),
        TTR ("TTR"),
        CR ("CR"),
        EXC("EXC"),
        SCIM ("SCIM"),
        DEMAG ("DEMAG"),
        /**
         * Carries the same label as DEMAG, so both print as DEMAG and only name() or the constant
         * itself tells them apart.
         */
        DEMAG2 ("DEMAG"),
        DELTA ("DELTA"),
        TDX_MANUAL_CTRL ("TDX_MANUAL_CTRL"),
        OLTC ("OLTC"),
        MAGBAL("MAGBAL"),
        FRSL("FRSL"),
        LOADLOSS("LOADLOSS"),
        CT_WRM("CT_WRM"),
        CT_RATIO_U("CT_RATIO_U"),
        CT_RATIO_I("CT_RATIO_I"),
        CT_BURDEN("CT_BURDEN"),
        VT_RATIO_U("VT_RATIO_U"),
        VT_BURDEN("VT_BURDEN"),
        CB("CB"),
        LINEIMP("LINEIMP"),
        LVTIMER("LVTIMER"),
        EARTHFAULT("EARTHFAULT"),
        RELAY("RELAY"),
        CT_KNEE("CT_KNEE"),
        TIMER("TIMER"),
        PHASE("PHASE"),
        TEMP("TEMP"),
        NOTES("NOTES"),
        /**
         * The label differs from the constant name, so valueOf must be given HELLOWORLD, while
         * toString yields the label.
         */
        HELLOWORLD("HELLO_WORLD")
        ;

        private final String module;
        private InstrumentModule(String module){
            this.module = module;
        }

        /**
         * Returns the label given to the constructor, so toString cannot stand in for name() with
         * valueOf for DEMAG2 or HELLOWORLD.
         */
        @Override
        public String toString() {
            return this.module;
        }
    }

}
