// Stand-in for DataFixerUpper's Type (com.mojang.datafixers.types): a data-fixer type; block entity types pass none.
package com.mojang.datafixers.types;

public interface Type<A> {
}
