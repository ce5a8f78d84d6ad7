/*
 * A Serializable record of an update's system and update versions, the root and pkg MD5s, sizes
 * and versions, and the release, channel and notes.
 */
package calrenix.trax.update.shared.manifest;

import java.io.Serializable;

public class Manifest implements Serializable {
	private static final long serialVersionUID = 1L;

	// component versions
	private int systemVersion;

	private int updateVersion;

	/**
	 * String fields start as "" so that equality and the version getters work on a fresh instance.
	 */
	private String rootMd5 = "";
	private long rootSize;
	private String rootVersion = "";

	private String pkgMd5 = "";
	private long pkgSize;
	private String pkgVersion = "";

	// update release
	private String release = "";

	// update channel
	private String channel = "";

	private String notes = "";

	@Override
	public boolean equals(Object object) {
		// Anything that is not a Manifest, including null, is unequal.
		if (!(object instanceof Manifest))
			return false;

		return equals((Manifest) object);
	}

	public boolean equals(Manifest other) {
		// Two manifests are equal when both the root and pkg version strings match. MD5s, sizes,
		// release and channel are ignored, so the same versions under a different release still
		// compare equal.
		return equalsRoot(other) && equalsPkg(other);
	}

	public boolean equalsRoot(Manifest other) {
		// Compares only the root version, so one component can be checked without the other.
		return getRootVersion().equals(other.getRootVersion());
	}

	public boolean equalsPkg(Manifest other) {
		return getPkgVersion().equals(other.getPkgVersion());
	}

	public int getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(int systemVersion) {
		this.systemVersion = systemVersion;
	}

	public int getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(int updateVersion) {
		this.updateVersion = updateVersion;
	}

	public String getRootMd5() {
		return rootMd5;
	}

	public long getRootSize() {
		return rootSize;
	}

	public String getRootVersion() {
		return rootVersion;
	}

	public String getPkgMd5() {
		return pkgMd5;
	}

	public long getPkgSize() {
		return pkgSize;
	}

	public String getPkgVersion() {
		return pkgVersion;
	}

	public String getRelease() {
		return release;
	}

	public String getChannel() {
		return channel;
	}

	public String getNotes() {
		return notes;
	}

	public void setRootMd5(String rootMd5) {
		this.rootMd5 = rootMd5;
	}

	public void setRootSize(long rootSize) {
		this.rootSize = rootSize;
	}

	public void setRootVersion(String rootVersion) {
		this.rootVersion = rootVersion;
	}

	public void setPkgMd5(String pkgMd5) {
		this.pkgMd5 = pkgMd5;
	}

	public void setPkgSize(long pkgSize) {
		this.pkgSize = pkgSize;
	}

	public void setPkgVersion(String pkgVersion) {
		this.pkgVersion = pkgVersion;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
