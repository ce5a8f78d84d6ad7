/*
 * Pairs an initialize request, which carries a language string, with an empty reply typed to that
 * request.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface FileConnect
{
    interface InitializeReq
        extends MessageReq<InitializeReply>
    {
        void setLanguage( String a_language );

        String getLanguage( );
    }

    interface InitializeReply
        extends MessageReply<InitializeReq>
    {

    }
}
