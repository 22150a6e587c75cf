/*
 * One spinner entry type for several sources. Each factory takes its display text from its source
 * and stores that source in its own field, leaving the other fields null, so a non-null getter
 * shows which kind of item it is. fromText stores no source at all.
 */
package org.dradera.dofeparticipant.adapter.item;

import org.dradera.dofeparticipant.api.model.CodeListBrief;
import org.dradera.dofeparticipant.api.model.OrganizationContact;
import org.dradera.dofeparticipant.api.model.OrganizationInfo;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * A spinner entry for an organization, a contact, a code-list value or a bare text; it shows as
 * its toString().
 */
public class CodeListItem {

    private final String text;
    private OrganizationInfo organization;
    private OrganizationContact contact;
    private CodeListBrief brief;

    private CodeListItem(String text) {
        this.text = text;
    }

    public static CodeListItem fromText(String text) {
        return new CodeListItem(text);
    }

    public static CodeListItem fromOrganization(OrganizationInfo organization) {
        // The text is fixed when the item is created, so the source passed to any factory must be
        // non-null or a NullPointerException is thrown here.
        CodeListItem item = new CodeListItem(organization.getName());
        item.organization = organization;
        return item;
    }

    public static CodeListItem fromContact(OrganizationContact contact) {
        CodeListItem item = new CodeListItem(TextFormatter.formatName(contact.getPerson()));
        item.contact = contact;
        return item;
    }

    public static CodeListItem fromCodeListBrief(CodeListBrief brief) {
        CodeListItem item = new CodeListItem(brief.getTextTranslated());
        item.brief = brief;
        return item;
    }

    public OrganizationInfo getOrganization() {
        return organization;
    }

    public OrganizationContact getContact() {
        return contact;
    }

    public CodeListBrief getBrief() {
        return brief;
    }

    @Override
    public String toString() {
        // ArrayAdapter sets each row's text from the item's toString(), so this is what the
        // spinner shows.
        return text;
    }
}
