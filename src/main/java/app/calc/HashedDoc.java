/*
 * Immutable value tying a document key to its HashedDocType and a hash string. The constructor
 * requires all three to be non-null, and all three take part in equals, hashCode and toString.
 */
package app.calc;

import kotlin.jvm.internal.Intrinsics;

import app.text.TextHelpers;

import com.garvonex.daldavex.model.enums.HashedDocType;

public final class HashedDoc {
    public final String docKey;

    public final HashedDocType hashedDocType;

    public final String docHash;

    public HashedDoc(String docKey, HashedDocType hashedDocType, String docHash) {
        Intrinsics.checkNotNullParameter(docKey, "docKey");
        Intrinsics.checkNotNullParameter(hashedDocType, "hashedDocType");
        Intrinsics.checkNotNullParameter(docHash, "docHash");
        this.docKey = docKey;
        this.hashedDocType = hashedDocType;
        this.docHash = docHash;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HashedDoc)) {
            return false;
        }
        HashedDoc hashedDoc = (HashedDoc) obj;
        if (!Intrinsics.areEqual(this.docKey, hashedDoc.docKey)) {
            return false;
        }
        // The type is compared by identity, not through equals.
        if (this.hashedDocType != hashedDoc.hashedDocType) {
            return false;
        }
        return Intrinsics.areEqual(this.docHash, hashedDoc.docHash);
    }

    public final int hashCode() {
        // Computes (docKey hash * 31 + type hash) * 31 + docHash hash; hashes 2, 3 and 4 give (62
        // + 3) * 31 + 4 = 2019.
        return this.docHash.hashCode() + ((this.hashedDocType.hashCode() + (this.docKey.hashCode() * 31)) * 31);
    }

    public final String toString() {
        String docKey = this.docKey;
        HashedDocType hashedDocType = this.hashedDocType;
        // Builds the text up to the docHash label, then hands the builder, docHash and the closing
        // parenthesis to TextHelpers.appendTwoStrings, whose result is returned.
        return TextHelpers.appendTwoStrings(new StringBuilder("HashedDoc(docKey=").append(docKey).append(", hashedDocType=").append(hashedDocType).append(", docHash="), this.docHash, ")");
    }
}
