/*
 * Declares no members of its own beyond those BinaryReq supplies.
 */
package calrenix.tbx.shared.file.resource;

import calrenix.tbx.shared.BinaryReq;

public interface ResourceDataReply extends BinaryReq {

}
