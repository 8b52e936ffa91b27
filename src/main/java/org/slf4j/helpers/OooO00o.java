/*
 * Holds a name and, on deserialization, swaps the read copy for whatever NamedEntityFactory
 * returns for that name, so copies map back by name to one instance.
 */
package org.slf4j.helpers;

import galbetor.NamedEntity;
import galbetor.NamedEntityFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

abstract class OooO00o implements NamedEntity, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Set by subclasses; readResolve looks up by this value.
     */
    protected String name;

    @Override
    public String getName() {
        return name;
    }

    // Resolves to the shared instance registered under this name after deserialization
    protected Object readResolve() throws ObjectStreamException {
        return NamedEntityFactory.getByName(this.getName());
    }

}
