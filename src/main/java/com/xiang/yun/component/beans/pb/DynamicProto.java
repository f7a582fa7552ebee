package com.xiang.yun.component.beans.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * AdAutoStrategyProto, AdAutoStrategyFileProto 与 NetProtobuf 共用的部分: 字段描述的构造, 以 DynamicMessage 保存字段的消息与 Builder 基类, 解析器
 */
final class DynamicProto {

    private DynamicProto() {
    }

    static DescriptorProtos.FieldDescriptorProto field(String name, int number,
                                                              DescriptorProtos.FieldDescriptorProto.Type type,
                                                              boolean repeated) {
        return DescriptorProtos.FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(type)
                .setLabel(repeated ? DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED
                        : DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    static DescriptorProtos.FieldDescriptorProto messageField(String name, int number, String typeName) {
        return DescriptorProtos.FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE)
                .setTypeName(".com.xiang.yun.component.beans.pb." + typeName)
                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED)
                .build();
    }

    /**
     * 以 DynamicMessage 保存字段的消息基类
     */
    abstract static class DynamicBacked extends AbstractMessage {

        final DynamicMessage message;

        DynamicBacked(DynamicMessage message) {
            this.message = message;
        }

        Object field(int number) {
            return message.getField(message.getDescriptorForType().findFieldByNumber(number));
        }

        @SuppressWarnings("unchecked")
        <E> List<E> repeated(int number) {
            return Collections.unmodifiableList((List<E>) field(number));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return message.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

    }

    /**
     * 消息的 Builder: 字段存在 DynamicMessage.Builder 里, build() 得到对应的消息类
     */
    abstract static class DynamicBuilder<M extends DynamicBacked, B extends DynamicBuilder<M, B>>
            extends AbstractMessage.Builder<B> {

        DynamicMessage.Builder builder;

        DynamicBuilder(DynamicMessage.Builder builder) {
            this.builder = builder;
        }

        abstract M wrap(DynamicMessage message);

        abstract B self();

        @Override
        public M build() {
            return wrap(builder.build());
        }

        @Override
        public M buildPartial() {
            return wrap(builder.buildPartial());
        }

        @Override
        public B clear() {
            builder.clear();
            return self();
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrap(DynamicMessage.getDefaultInstance(builder.getDescriptorForType()));
        }

        @Override
        public boolean isInitialized() {
            return builder.isInitialized();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            builder.mergeFrom(input, extensionRegistry);
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            builder.mergeFrom(other);
            return self();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return builder.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return builder.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return builder.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return builder.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return builder.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return builder.getUnknownFields();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return builder.newBuilderForField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            builder.setField(field, value);
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            builder.clearField(field);
            return self();
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, value);
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, value);
            return self();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return self();
        }
    }

    /**
     * 把解析出的 DynamicMessage 包成对应的消息类
     */
    static <T extends DynamicBacked> Parser<T> parser(final Descriptors.Descriptor descriptor,
                                                              final Wrapper<T> wrapper) {
        return new AbstractParser<T>() {
            @Override
            public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return wrapper.wrap(DynamicMessage.getDefaultInstance(descriptor).getParserForType()
                        .parsePartialFrom(input, extensionRegistry));
            }
        };
    }

    interface Wrapper<T> {
        T wrap(DynamicMessage message);
    }
}
