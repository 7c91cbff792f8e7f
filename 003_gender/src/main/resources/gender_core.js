/*
 * Coremod: patches the game so that GenderClient's three hooks are reached, as the older
 * GenderClassTransformer did: the player renderer's scale, the default skin of a UUID and the
 * zombie texture. GenderClient records that each hook ran, for the information screen.
 */
var Opcodes = Java.type('org.objectweb.asm.Opcodes');
var InsnList = Java.type('org.objectweb.asm.tree.InsnList');
var InsnNode = Java.type('org.objectweb.asm.tree.InsnNode');
var VarInsnNode = Java.type('org.objectweb.asm.tree.VarInsnNode');
var MethodInsnNode = Java.type('org.objectweb.asm.tree.MethodInsnNode');

var HOOKS = 'com/github/norlator/gender/forge/client/GenderClient';
var RESOURCE = 'Lnet/minecraft/resources/ResourceLocation;';
var SKIN_DESC = '(Ljava/util/UUID;)' + RESOURCE;
var ZOMBIE_DESC = '(Lnet/minecraft/world/entity/monster/Zombie;)' + RESOURCE;

// The last plain RETURN of a method, so the hook runs after the original code on the final path.
function finalReturn(method) {
    var last = null;
    for (var i = 0; i < method.instructions.size(); i++) {
        if (method.instructions.get(i).getOpcode() == Opcodes.RETURN) last = method.instructions.get(i);
    }
    return last;
}

// The whole body becomes: return GenderClient.onEvent(<local slot>).
function returnHook(method, slot, desc) {
    var body = new InsnList();
    body.add(new VarInsnNode(Opcodes.ALOAD, slot));
    body.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, 'onEvent', desc, false));
    body.add(new InsnNode(Opcodes.ARETURN));
    method.instructions.clear();
    method.tryCatchBlocks.clear();
    if (method.localVariables != null) method.localVariables.clear();
    method.instructions.add(body);
    return method;
}

function initializeCoreMod() {
    return {
        'player_scale': {
            'target': {
                'type': 'METHOD',
                'class': 'net.minecraft.client.renderer.entity.player.PlayerRenderer',
                'methodName': 'm_7546_',
                'methodDesc': '(Lnet/minecraft/client/player/AbstractClientPlayer;Lcom/mojang/blaze3d/vertex/PoseStack;F)V'
            },
            'transformer': function (method) {
                var ret = finalReturn(method);
                if (ret == null) return method;
                // GenderClient.onEvent(player, poseStack) before the final return.
                var call = new InsnList();
                call.add(new VarInsnNode(Opcodes.ALOAD, 1));
                call.add(new VarInsnNode(Opcodes.ALOAD, 2));
                call.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, 'onEvent',
                    '(Lnet/minecraft/world/entity/player/Player;Lcom/mojang/blaze3d/vertex/PoseStack;)V', false));
                method.instructions.insertBefore(ret, call);
                return method;
            }
        },
        'player_skin': {
            'target': {
                'type': 'METHOD',
                'class': 'net.minecraft.client.resources.DefaultPlayerSkin',
                'methodName': 'm_118627_',
                'methodDesc': SKIN_DESC
            },
            // Static: local 0 is the UUID.
            'transformer': function (method) { return returnHook(method, 0, SKIN_DESC); }
        },
        'zombie_texture': {
            'target': {
                'type': 'METHOD',
                'class': 'net.minecraft.client.renderer.entity.ZombieRenderer',
                'methodName': 'm_5478_',
                'methodDesc': ZOMBIE_DESC
            },
            // Instance method: local 0 is the renderer, local 1 the zombie.
            'transformer': function (method) { return returnHook(method, 1, ZOMBIE_DESC); }
        }
    };
}
