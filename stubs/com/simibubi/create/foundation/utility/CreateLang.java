// Stand-in for Create's CreateLang (com.simibubi.create.foundation.utility): LangBuilder shortcuts in Create's namespace.
package com.simibubi.create.foundation.utility;

import net.createmod.catnip.lang.LangBuilder;

public class CreateLang {
    public static LangBuilder translate(String langKey, Object... args) {
        return new LangBuilder("create").translate(langKey, args);
    }
}
