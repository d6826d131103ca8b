// Stand-in for Minecraft's ByteBufCodecs (net.minecraft.network.codec): common stream codecs.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    StreamCodec<FriendlyByteBuf, CompoundTag> COMPOUND_TAG = fromCodec(CompoundTag.CODEC);

    static <B extends FriendlyByteBuf, T> StreamCodec<B, T> fromCodec(Codec<T> codec) {
        // Values go over the wire as JSON text here; Minecraft's fromCodec encodes them as NBT.
        return StreamCodec.of((buffer, value) -> buffer.writeUtf(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString()),
                buffer -> codec.parse(JsonOps.INSTANCE, JsonParser.parseString(buffer.readUtf())).getOrThrow());
    }
}
